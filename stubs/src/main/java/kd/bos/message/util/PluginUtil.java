/*
 * Stand-in for the host platform: message plugin helpers. isJSONObject tells whether a value is a
 * JSON object, either parsed already or as text.
 */
package kd.bos.message.util;

import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class PluginUtil {

    public static boolean isJSONObject(Object value) {
        if (value instanceof Map) {
            return true;
        }
        if (!(value instanceof String)) {
            return false;
        }
        String text = ((String) value).trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return false;
        }
        try {
            return JSON.parse(text) instanceof JSONObject;
        } catch (JSONException e) {
            return false;
        }
    }
}
