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

    public static boolean isSameText(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    public static boolean isGreaterThan(Double value, double than) {
        return value != null && value > than;
    }
}
