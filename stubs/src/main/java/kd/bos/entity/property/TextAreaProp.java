/*
 * Stand-in for the host platform: the schema's TextAreaProp property kind; its values are text.
 */
package kd.bos.entity.property;

public class TextAreaProp extends TextProp {
}
