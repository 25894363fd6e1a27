/*
 * Stand-in for the host platform: emptiness of a value (null, empty text, collection or map).
 */
package kd.bos.dataentity.utils;

import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
            || (value instanceof Collection && ((Collection<?>) value).isEmpty())
            || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }
}
