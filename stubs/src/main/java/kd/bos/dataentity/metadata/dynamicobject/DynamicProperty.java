/*
 * Stand-in for the host platform: base of the schema's property classes. It holds the property
 * name and turns a value given to DynamicObject.set into the value kind the property keeps; the
 * default kind is text.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicProperty implements IDataEntityProperty {

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Takes the argument that follows the kind in the schema, e.g. the referenced entity. */
    public void setSchemaArg(String arg) {
    }

    public Object normalize(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        if (value instanceof ILocaleString) {
            return ((ILocaleString) value).getLocaleValue();
        }
        return String.valueOf(value);
    }
}
