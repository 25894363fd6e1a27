/*
 * Stand-in for the host platform: the metadata of an attachment field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.AttachmentEdit;

public class AttachmentField extends Field<AttachmentEdit> {
}
