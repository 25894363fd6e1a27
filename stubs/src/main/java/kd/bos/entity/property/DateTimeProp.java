/*
 * Stand-in for the host platform: the schema's DateTimeProp property kind; its values are Timestamp.
 */
package kd.bos.entity.property;

public class DateTimeProp extends DateProp {
}
