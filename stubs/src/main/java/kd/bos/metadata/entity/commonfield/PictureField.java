/*
 * Stand-in for the host platform: the metadata of a picture field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.PictureEdit;

public class PictureField extends Field<PictureEdit> {
}
