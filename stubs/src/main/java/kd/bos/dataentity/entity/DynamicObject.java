/*
 * Stand-in for the host platform: a record typed by a DynamicObjectType built from the schema.
 * Values are read and written by property name, and read by dotted path through references
 * ("affaction.isnewchgaction"); a reference keeps a DynamicObject or an id, and an id is resolved
 * to the referenced record (from the store) when it is read. An unknown property throws. On a
 * null value getLong/getInt give 0, getBoolean false, and the other getters null.
 */
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.MulBasedataProp;

public class DynamicObject {

    private final DynamicObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public boolean containsProperty(String name) {
        return type.getProperties().containsKey(name);
    }

    /**
     * This stub reads the value stored under the property name "id", whereas the platform's
     * DynamicObject reads the property that the entity type declares as its primary key.
     */
    public Object getPkValue() {
        return values.get("id");
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot > 0) {
            String head = path.substring(0, dot);
            String rest = path.substring(dot + 1);
            Object raw = values.get(head);
            if ("id".equals(rest) && property(head) instanceof BasedataProp && !(raw instanceof DynamicObject)) {
                return raw;
            }
            DynamicObject ref = getDynamicObject(head);
            return ref == null ? null : ref.get(rest);
        }
        IDataEntityProperty property = property(path);
        Object value = values.get(path);
        if (value != null && property instanceof BasedataProp && !(value instanceof DynamicObject)) {
            value = Store.get().loadById(((BasedataProp) property).getBaseEntityId(), value);
            values.put(path, value);
        } else if (value instanceof List && !(value instanceof DynamicObjectCollection) && property instanceof MulBasedataProp) {
            DynamicObjectCollection refs = new DynamicObjectCollection();
            for (Object id : (List<?>) value) {
                DynamicObject ref = Store.get().loadById(((MulBasedataProp) property).getBaseEntityId(), id);
                if (ref != null) {
                    refs.add(ref);
                }
            }
            value = refs;
            values.put(path, value);
        }
        return value;
    }

    public void set(String name, Object value) {
        values.put(name, ((DynamicProperty) property(name)).normalize(value));
    }

    /** The stored value without resolving a reference (an id stays an id). */
    public Object getRaw(String name) {
        return values.get(name);
    }

    public String getString(String path) {
        Object value = get(path);
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if (value instanceof ILocaleString) {
            return ((ILocaleString) value).getLocaleValue();
        }
        if (value instanceof DynamicObject) {
            return String.valueOf(((DynamicObject) value).getPkValue());
        }
        return String.valueOf(value);
    }

    public long getLong(String path) {
        Object value = get(path);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null || value.toString().trim().isEmpty() ? 0L : Long.parseLong(value.toString().trim());
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("1".equals(value.toString()) || Boolean.parseBoolean(value.toString()));
    }

    public Date getDate(String path) {
        return (Date) get(path);
    }

    public DynamicObject getDynamicObject(String path) {
        return (DynamicObject) get(path);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String path) {
        return (DynamicObjectCollection) get(path);
    }

    public ILocaleString getLocaleString(String path) {
        Object value = get(path);
        return value == null || value instanceof ILocaleString ? (ILocaleString) value : new LocaleString(value.toString());
    }

    private IDataEntityProperty property(String name) {
        IDataEntityProperty property = type.getProperty(name);
        if (property == null) {
            throw new IllegalArgumentException(type.getName() + " has no property " + name);
        }
        return property;
    }

    @Override
    public String toString() {
        return type.getName() + values;
    }
}
