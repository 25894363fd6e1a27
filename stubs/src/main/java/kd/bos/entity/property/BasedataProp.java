/*
 * Stand-in for the host platform: the schema's BasedataProp property kind, a reference to a record
 * of another entity ("BasedataProp other_entity"). It keeps a DynamicObject or the record's id.
 */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.servicehelper.MetadataServiceHelper;

public class BasedataProp extends DynamicProperty {

    private String baseEntityId;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    @Override
    public void setSchemaArg(String arg) {
        this.baseEntityId = arg;
    }

    @Override
    public Object normalize(Object value) {
        if (value == null || value instanceof DynamicObject) {
            return value;
        }
        return toId(baseEntityId, value);
    }

    /** An id of the referenced entity: text when that entity's id is text, else Long. */
    public static Object toId(String entity, Object value) {
        Object id = MetadataServiceHelper.getDataEntityType(entity).getProperty("id");
        if (id instanceof LongProp) {
            Object longId = ((LongProp) id).normalize(value);
            return longId == null || (Long) longId == 0L ? null : longId;
        }
        return value.toString();
    }
}
