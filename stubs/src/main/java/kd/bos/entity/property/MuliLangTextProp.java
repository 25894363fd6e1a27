/*
 * Stand-in for the host platform: the schema's MuliLangTextProp property kind; its values are
 * LocaleString (plain text is taken as the zh_CN text, a map as text per locale).
 */
package kd.bos.entity.property;

import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MuliLangTextProp extends DynamicProperty {

    @Override
    public Object normalize(Object value) {
        if (value == null || value instanceof LocaleString) {
            return value;
        }
        LocaleString localeString = new LocaleString();
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((k, v) -> localeString.setItem(String.valueOf(k), v == null ? null : v.toString()));
        } else {
            localeString.setLocaleValue(value.toString());
        }
        return localeString;
    }
}
