/*
 * Stand-in for the host platform: text helpers.
 */
package kd.hr.hbp.common.util;

public class HRStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The value as text, or the default when it is null. */
    public static String cnulls(Object value, String defaultText) {
        return value == null ? defaultText : value.toString();
    }

    /** The text before the last separator; the whole text when there is none. */
    public static String substringBeforeLast(String text, String separator) {
        int pos = text == null ? -1 : text.lastIndexOf(separator);
        return pos < 0 ? text : text.substring(0, pos);
    }
}
