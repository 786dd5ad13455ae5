package utils;

import java.util.Objects;

public class AppUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
