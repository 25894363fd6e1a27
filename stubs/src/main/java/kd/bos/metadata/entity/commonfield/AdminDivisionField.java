/*
 * Stand-in for the host platform: the metadata of an administrative division field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.AdminDivisionEdit;

public class AdminDivisionField extends Field<AdminDivisionEdit> {
}
