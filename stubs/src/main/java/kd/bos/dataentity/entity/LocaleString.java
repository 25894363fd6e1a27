/*
 * Stand-in for the host platform: a text kept per locale (locale name -> text). The current locale
 * of this stand-in is zh_CN.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class LocaleString extends HashMap<String, String> implements ILocaleString {

    private static final long serialVersionUID = 1L;
    private static final String CURRENT_LOCALE = "zh_CN";

    public LocaleString() {
    }

    public LocaleString(String value) {
        setLocaleValue(value);
    }

    @Override
    public String getLocaleValue() {
        return get(CURRENT_LOCALE);
    }

    public void setLocaleValue(String value) {
        put(CURRENT_LOCALE, value);
    }

    @Override
    public String getLocaleValue_zh_CN() {
        return get("zh_CN");
    }

    public void setItem(String locale, String value) {
        put(locale, value);
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
