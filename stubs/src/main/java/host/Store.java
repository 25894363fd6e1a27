/*
 * Stand-in for the host platform: the in-memory data store behind HRBaseServiceHelper and ORM. One
 * table per entity (or per "_table"), rows of plain values in insertion order, references kept as
 * ids. Loading gives fresh DynamicObjects; saving merges the object's values into its row and gives
 * a row without id one from genId. Data files {"entity": [rows]} are read with loadData.
 */
package host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.io.ByteStreams;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;

/**
 * In this stub every table lives in plain in-memory maps held by one shared instance, so the data
 * lasts only as long as the process and clear empties all tables at once. The platform's ORM,
 * which this stands in for, reads and writes a database instead.
 */
public class Store {

    private static final Store STORE = new Store();
    private final Map<String, Map<Object, Map<String, Object>>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100_000_000L);

    public static Store get() {
        return STORE;
    }

    public long genId() {
        return ids.incrementAndGet();
    }

    public synchronized void clear() {
        tables.clear();
    }

    public synchronized List<DynamicObject> query(String entity, QFilter[] filters) {
        DynamicObjectType type = MetadataServiceHelper.getDataEntityType(entity);
        List<DynamicObject> result = new ArrayList<>();
        for (Map<String, Object> row : table(type).values()) {
            DynamicObject obj = toObject(type, row);
            if (filters == null || Arrays.stream(filters).allMatch(filter -> filter == null || filter.matches(obj))) {
                result.add(obj);
            }
        }
        return result;
    }

    public synchronized DynamicObject loadById(String entity, Object id) {
        DynamicObjectType type = MetadataServiceHelper.getDataEntityType(entity);
        Map<String, Object> row = table(type).get(((DynamicProperty) type.getProperty("id")).normalize(id));
        return row == null ? null : toObject(type, row);
    }

    public synchronized Object save(DynamicObject obj) {
        DynamicObjectType type = obj.getDataEntityType();
        Object id = obj.getPkValue();
        if (id == null || (id instanceof Number && ((Number) id).longValue() == 0L)) {
            id = genId();
            obj.set("id", id);
        }
        Map<Object, Map<String, Object>> table = table(type);
        Map<String, Object> row = new LinkedHashMap<>(table.getOrDefault(id, new LinkedHashMap<>()));
        for (String name : type.getProperties().keySet()) {
            row.put(name, plain(obj.getRaw(name)));
        }
        table.put(id, row);
        return id;
    }

    public synchronized int delete(String entity, QFilter[] filters) {
        DynamicObjectType type = MetadataServiceHelper.getDataEntityType(entity);
        int count = 0;
        for (Iterator<Map<String, Object>> rows = table(type).values().iterator(); rows.hasNext();) {
            DynamicObject obj = toObject(type, rows.next());
            if (filters == null || Arrays.stream(filters).allMatch(filter -> filter == null || filter.matches(obj))) {
                rows.remove();
                count++;
            }
        }
        return count;
    }

    /** Reads a data file {"entity": [rows]} from the class path into the store. */
    public void loadData(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file " + resource);
            }
            JSONObject data = JSON.parseObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8),
                Feature.OrderedField);
            for (String entity : data.keySet()) {
                DynamicObjectType type = MetadataServiceHelper.getDataEntityType(entity);
                JSONArray rows = data.getJSONArray(entity);
                for (int i = 0; i < rows.size(); i++) {
                    DynamicObject obj = new DynamicObject(type);
                    rows.getJSONObject(i).forEach(obj::set);
                    save(obj);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    private Map<Object, Map<String, Object>> table(DynamicObjectType type) {
        return tables.computeIfAbsent(type.getTableName(), name -> new LinkedHashMap<>());
    }

    private static DynamicObject toObject(DynamicObjectType type, Map<String, Object> row) {
        DynamicObject obj = new DynamicObject(type);
        for (String name : type.getProperties().keySet()) {
            obj.set(name, row.get(name));
        }
        return obj;
    }

    private static Object plain(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof DynamicObjectCollection) {
            List<Object> refIds = new ArrayList<>();
            ((DynamicObjectCollection) value).forEach(ref -> refIds.add(ref.getPkValue()));
            return refIds;
        }
        return value instanceof Map ? new HashMap<>((Map<?, ?>) value) : value;
    }
}
