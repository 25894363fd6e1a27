/*
 * Stand-in for the host platform: the metadata of a multi-language text field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.MuliLangTextEdit;

public class MuliLangTextField extends Field<MuliLangTextEdit> {
}
