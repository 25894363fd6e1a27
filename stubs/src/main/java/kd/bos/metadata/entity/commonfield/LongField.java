/*
 * Stand-in for the host platform: the metadata of a long integer field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.IntegerEdit;

public class LongField extends Field<IntegerEdit> {
}
