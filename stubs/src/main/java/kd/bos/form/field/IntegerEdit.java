/*
 * Stand-in for the host platform: the edit control of an integer or long field on a form, with its key and view.
 */
package kd.bos.form.field;

import kd.bos.form.control.Control;

public class IntegerEdit extends Control {
}
