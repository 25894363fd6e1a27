/*
 * Stand-in for the host platform: the app cache shared by all requests, one per region. put keeps
 * the value as JSON text; get parses the text into the class asked for (null when there is none).
 */
package kd.hr.hbp.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;

public class HRAppCache implements IHRAppCache {

    private static final Map<String, HRAppCache> REGIONS = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static IHRAppCache get(String region) {
        return REGIONS.computeIfAbsent(region, name -> new HRAppCache());
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, JSON.toJSONString(value));
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        String text = values.get(key);
        return text == null ? null : JSON.parseObject(text, type);
    }

    @Override
    public void remove(String key) {
        values.remove(key);
    }
}
