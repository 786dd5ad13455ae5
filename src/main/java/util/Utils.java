/*
 * Null-tolerant checks for screens: a null collection counts as empty, a Boolean is true only when
 * it equals Boolean.TRUE, and the blank-text and id checks are passed on to StringUtils in this
 * package.
 */
package util;

import java.util.Collection;

/** Null-safe checks on lists, texts, ids and flags. */
public class Utils {

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isNullOrEmpty(list);
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isSameId(Long a, Long b) {
        return StringUtils.isSameId(a, b);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
