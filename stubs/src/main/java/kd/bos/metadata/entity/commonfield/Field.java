/*
 * Stand-in for the host platform: the metadata of a form field; T is the edit control the field
 * shows as. Each kind of field is a subclass holding the settings of its kind.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.control.Control;

public abstract class Field<T extends Control> {
}
