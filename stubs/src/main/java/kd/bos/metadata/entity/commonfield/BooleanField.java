/*
 * Stand-in for the host platform: the metadata of a yes/no field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.CheckBoxEdit;

public class BooleanField extends Field<CheckBoxEdit> {
}
