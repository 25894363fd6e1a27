/*
 * Stand-in for the host platform: the metadata of a text field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.TextEdit;

public class TextField extends Field<TextEdit> {
}
