/*
 * Stand-in for the host platform: the edit control of an image list field on a form, with its key and view.
 */
package kd.bos.form.field;

import kd.bos.form.control.Control;

public class ImageListEdit extends Control {
}
