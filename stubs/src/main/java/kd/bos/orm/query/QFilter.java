/*
 * Stand-in for the host platform: a query condition on a field path ("onbrd.id"), with the
 * operators "=", "!=" and "in", joined with and(...). The store tests each record with matches.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public boolean matches(DynamicObject obj) {
        Object actual = obj.get(property);
        boolean match;
        switch (cp) {
            case "=":
                match = same(actual, value);
                break;
            case "!=":
            case "<>":
                match = !same(actual, value);
                break;
            case "in":
                match = values().stream().anyMatch(one -> same(actual, one));
                break;
            // Operators other than "=", "!=", "<>" and "in" throw here, unlike the platform's
            // QFilter, which also takes comparisons such as ">", "<", ">=", "<=" and "like". A
            // filter built with one of those still constructs without error and fails only when
            // the store tests a record with it.
            default:
                throw new UnsupportedOperationException("operator " + cp);
        }
        return match && ands.stream().allMatch(filter -> filter.matches(obj));
    }

    private Collection<?> values() {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : Collections.singletonList(value);
    }

    private static boolean same(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return bool(a) == bool(b);
        }
        return a.toString().equals(b.toString());
    }

    private static Object plain(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        return value instanceof ILocaleString ? ((ILocaleString) value).getLocaleValue() : value;
    }

    private static boolean bool(Object value) {
        return "1".equals(value.toString()) || Boolean.parseBoolean(value.toString());
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value + (ands.isEmpty() ? "" : " and " + ands);
    }
}
