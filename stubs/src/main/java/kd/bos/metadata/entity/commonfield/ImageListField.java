/*
 * Stand-in for the host platform: the metadata of an image list field.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.ImageListEdit;

public class ImageListField extends Field<ImageListEdit> {
}
