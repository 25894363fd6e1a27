/*
 * Stand-in for the host platform: the schema's DateProp property kind; its values are Timestamp,
 * as the host's data layer gives them. Text is read as yyyy-MM-dd or yyyy-MM-dd HH:mm:ss.
 */
package kd.bos.entity.property;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DateProp extends DynamicProperty {

    @Override
    public Object normalize(Object value) {
        if (value == null || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        if (value instanceof Number) {
            return new Timestamp(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new Timestamp(new SimpleDateFormat(pattern).parse(text).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
