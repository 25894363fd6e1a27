/*
 * Stand-in for the host platform: the schema's BigIntProp property kind; its values are Long.
 */
package kd.bos.entity.property;

public class BigIntProp extends LongProp {
}
