/*
 * Stand-in for the host platform: the app cache of one region; values are kept as JSON text.
 */
package kd.hr.hbp.common.cache;

public interface IHRAppCache {

    void put(String key, Object value);

    <T> T get(String key, Class<T> type);

    void remove(String key);
}
