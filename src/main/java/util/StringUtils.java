package util;

import java.util.Objects;

/** Comparisons and checks of values. */
public class StringUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(java.util.Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /** Whether {@code text} holds {@code keyword}, ignoring case; null holds nothing. */
    public static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase(java.util.Locale.ROOT).contains(keyword.toLowerCase(java.util.Locale.ROOT));
    }

    public static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    /** The address of a file the server names by its path; a full address (with a scheme) stays as it is. */
    public static String getFullUrl(String path) {
        if (isEmpty(path) || path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) return path;
        android.content.Context context = com.dalveno.generic.DalveNoApplication.getInstance();
        String server = System.getProperty(app.menu.RetrofitProvider.SERVER_URL_PROPERTY, context.getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.server_url));
        return server.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
