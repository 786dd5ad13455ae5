package util;

import java.util.Collection;
import java.util.Objects;

/** Comparisons and checks of values. */
public class StringUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNotEqual(Object a, Object b) {
        return !isEqual(a, b);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    /** Whether the text holds the keyword, ignoring case; a null text holds nothing. */
    public static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** The address of an image the server keeps under this path (a full address stays as it is). */
    public static String getImageUrl(String path) {
        if (isEmpty(path) || path.startsWith("http")) return path;
        return System.getProperty("app.server.url", "") + (path.startsWith("/") ? path.substring(1) : path);
    }
}
