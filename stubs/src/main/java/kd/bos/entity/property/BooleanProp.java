/*
 * Stand-in for the host platform: the schema's BooleanProp property kind; its values are Boolean
 * ("1" and "true" read as true).
 */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BooleanProp extends DynamicProperty {

    @Override
    public Object normalize(Object value) {
        if (value == null || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "1".equals(value.toString()) || Boolean.parseBoolean(value.toString());
    }
}
