package util;

import java.util.Objects;

/** Comparisons and checks of values. */
public class StringUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True only for a Boolean that is there and false. */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEqualDouble(Double a, double b) {
        return a == null || Double.compare(a, b) != 0;
    }

    /** Whether the text holds the key, ignoring case; no text holds nothing. */
    public static boolean contains(String text, String key) {
        return text != null && key != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** The address to load an image from: the server gives it whole; none when there is no image. */
    public static String getImageUrl(String image) {
        return isEmpty(image) ? null : image;
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isGreater(double value, double than) {
        return value > than;
    }
}
