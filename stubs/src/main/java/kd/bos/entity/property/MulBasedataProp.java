/*
 * Stand-in for the host platform: the schema's MulBasedataProp property kind, references to several
 * records of another entity ("MulBasedataProp other_entity"). It keeps a DynamicObjectCollection or
 * a list of ids.
 */
package kd.bos.entity.property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MulBasedataProp extends DynamicProperty {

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
        if (value == null || value instanceof DynamicObjectCollection) {
            return value;
        }
        Collection<?> items = value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value;
        List<Object> ids = new ArrayList<>(items.size());
        for (Object item : items) {
            ids.add(item instanceof DynamicObject ? ((DynamicObject) item).getPkValue() : BasedataProp.toId(baseEntityId, item));
        }
        return ids;
    }
}
