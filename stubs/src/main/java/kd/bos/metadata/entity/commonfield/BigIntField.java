/*
 * Stand-in for the host platform: the metadata of a big integer field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.IntegerEdit;

public class BigIntField extends Field<IntegerEdit> {
}
