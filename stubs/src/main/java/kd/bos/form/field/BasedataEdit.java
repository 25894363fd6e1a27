/*
 * Stand-in for the host platform: the edit control of a base-data field on a form, with its key and view.
 */
package kd.bos.form.field;

import kd.bos.form.control.Control;

public class BasedataEdit extends Control {
}
