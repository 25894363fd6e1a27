/*
 * Stand-in for the host platform: the metadata of a decimal field, with its scale (fractional
 * digits).
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.DecimalEdit;

public class DecimalField extends Field<DecimalEdit> {

    private int scale;

    public void setScale(int scale) {
        this.scale = scale;
    }
}
