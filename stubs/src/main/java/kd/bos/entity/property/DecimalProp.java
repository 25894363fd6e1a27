/*
 * Stand-in for the host platform: the schema's DecimalProp property kind; its values are
 * BigDecimal, kept at the property's scale when one is set.
 */
package kd.bos.entity.property;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DecimalProp extends DynamicProperty {

    private int scale = -1;

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public Object normalize(Object value) {
        if (value == null) {
            return null;
        }
        BigDecimal decimal = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
        return scale < 0 ? decimal : decimal.setScale(scale, RoundingMode.HALF_UP);
    }
}
