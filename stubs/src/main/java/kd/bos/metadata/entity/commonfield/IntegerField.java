/*
 * Stand-in for the host platform: the metadata of an integer field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.IntegerEdit;

public class IntegerField extends Field<IntegerEdit> {
}
