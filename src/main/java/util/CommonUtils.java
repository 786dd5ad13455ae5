/*
 * Null-tolerant checks. A null collection counts as empty and a null Double is never greater; the
 * last four checks hand their work to StringUtils.
 */
package util;

import java.util.Collection;

/** The checks the target screens make on values and lists. */
public class CommonUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null first argument is never the same text, even when the second is also null, unlike
     * isEqual, where two nulls are equal.
     */
    public static boolean isSameText(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /**
     * isGreaterThan(5.0, 5) is false because the comparison is strict.
     */
    public static boolean isGreaterThan(Double value, double than) {
        return value != null && value > than;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasText(String text) {
        return StringUtils.hasText(text);
    }

    public static boolean isEqualText(String a, String b) {
        return StringUtils.isSameText(a, b);
    }

    public static boolean isEqualId(Long a, Long b) {
        return StringUtils.isSameId(a, b);
    }

    public static boolean isEqualKey(Integer a, Integer b) {
        return StringUtils.isSameKey(a, b);
    }
}
