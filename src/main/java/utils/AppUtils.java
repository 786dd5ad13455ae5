/*
 * Null-tolerant helpers: two nulls count as equal, and a null collection counts as empty just like
 * one with no elements.
 */
package utils;

import java.util.Objects;

public class AppUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(java.util.Collection<?> collection) {
        return !isEmpty(collection);
    }
}
