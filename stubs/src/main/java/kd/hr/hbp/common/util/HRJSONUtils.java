/*
 * Stand-in for the host platform: JSON text of objects and lists, through fastjson.
 */
package kd.hr.hbp.common.util;

import java.io.IOException;
import java.util.List;

import com.alibaba.fastjson.JSON;

public class HRJSONUtils {

    public static String toString(Object value) throws IOException {
        return JSON.toJSONString(value);
    }

    /** Parses a JSON list into elements of the given class. */
    public static <T> List<T> cast(String json, Class<?> collectionType, Class<T> elementType) {
        return JSON.parseArray(json, elementType);
    }
}
