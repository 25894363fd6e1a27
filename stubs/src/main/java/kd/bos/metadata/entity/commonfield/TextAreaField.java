/*
 * Stand-in for the host platform: the metadata of a multi-line text field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.TextAreaEdit;

public class TextAreaField extends Field<TextAreaEdit> {
}
