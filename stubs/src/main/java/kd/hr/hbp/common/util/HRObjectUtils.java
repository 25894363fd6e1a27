/*
 * Stand-in for the host platform: emptiness of any value. Empty are null, blank text, a zero
 * number, an empty collection, map or array and a locale text without any text.
 */
package kd.hr.hbp.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;

public class HRObjectUtils {

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof LocaleString) {
            return ((LocaleString) value).values().stream().allMatch(HRStringUtils::isBlank);
        }
        if (value instanceof ILocaleString) {
            return HRStringUtils.isBlank(((ILocaleString) value).getLocaleValue());
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0D;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }
}
