package util;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import app.menu.RetrofitProvider;

/** Comparisons and checks of values. */
public class StringUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The same text, letter case aside. */
    public static boolean isSameText(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Whether the text holds the query, letter case aside; a null text holds nothing. */
    public static boolean contains(String text, String query) {
        return text != null && query != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** The address of an image the server keeps: a full URL as it is, else its file path on the app's server. */
    public static String getImageUrl(String image) {
        if (image == null || image.contains("://")) return image;
        String server = System.getProperty(RetrofitProvider.SERVER_URL_PROPERTY,
                DalveNoApplication.getInstance().getString(R.string.server_url));
        return server + "api/file/" + image;
    }
}
