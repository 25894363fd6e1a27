/*
 * Stand-in for the host platform: serialization of values, as JSON text or as Base64 of it.
 */
package kd.bos.dataentity.serialization;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.alibaba.fastjson.JSON;

public class SerializationUtils {

    public static String toJsonString(Object value) {
        return JSON.toJSONString(value);
    }

    public static String serializeToBase64(Object value) {
        return Base64.getEncoder().encodeToString(toJsonString(value).getBytes(StandardCharsets.UTF_8));
    }
}
