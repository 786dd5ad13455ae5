package util;

import android.content.Context;
import android.os.Environment;

import app.menu.RetrofitProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/** Comparisons and checks of values. */
public class StringUtils {

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNotEqual(Object a, Object b) {
        return !isEqual(a, b);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Whether the text holds the pattern, ignoring case. */
    public static boolean containsText(String text, String pattern) {
        if (text == null || pattern == null) return false;
        return text.toLowerCase(Locale.ROOT).contains(pattern.trim().toLowerCase(Locale.ROOT));
    }

    /** 1 when version a is newer than b, -1 when older, 0 when the same (dotted numbers, e.g. 2.33.1). */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("^\\D*(\\d*).*$", "$1")) : 0;
            int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("^\\D*(\\d*).*$", "$1")) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }

    /** The full address of an image the server keeps under this path; a full URL or a local file stays as it is. */
    public static String getImageUrl(String path) {
        if (isEmpty(path) || path.contains("://") || new File(path).exists()) return path;
        String server = System.getProperty(RetrofitProvider.SERVER_URL_PROPERTY,
                DalveNoApplication.getInstance().getString(R.string.server_url));
        return server.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Copies the file; gives the copy's path, or null when it could not be written. */
    public static String copyFile(File source, File destination) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return destination.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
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

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** The text without surrounding blanks; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static boolean areEqual(Object a, Object b) {
        return isEqual(a, b);
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean hasText(String text) {
        return isNotBlank(text);
    }

    public static boolean containsIgnoreCase(String text, String part) {
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /** Texts compare without case; other values, such as request codes, by equality. */
    public static boolean equalsIgnoreCase(Object a, Object b) {
        if (a instanceof String && b instanceof String) return ((String) a).equalsIgnoreCase((String) b);
        return isEqual(a, b);
    }

    public static boolean isSameId(Long a, Long b) {
        return a != null && a.equals(b);
    }

    public static boolean isNotEqualDouble(Double a, double b) {
        return a == null || Double.compare(a, b) != 0;
    }

    public static boolean isGreater(double value, double than) {
        return value > than;
    }

    /** The same text, letter case aside. */
    public static boolean isSameText(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** An amount of money with two decimals, grouped by thousands when asked. */
    public static String formatAmount(double amount, boolean grouped) {
        return String.format(java.util.Locale.US, grouped ? "%,.2f" : "%.2f", amount);
    }

    /** An amount of money as shown, or an empty text when there is none. */
    public static String formatValue(Double amount) {
        return amount == null ? "" : formatAmount(amount, true);
    }

    /** The ids in a comma-separated text; blanks and non-numbers are skipped. */
    public static List<Long> parseLongList(String text) {
        List<Long> ids = new java.util.ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                try {
                    ids.add(Long.parseLong(part.trim()));
                } catch (NumberFormatException e) {
                    // not an id
                }
            }
        }
        return ids;
    }
    /** How many items the collection holds; 0 for none. */
    public static int count(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The last part of a file path. */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The items written one after another, for a log line. */
    public static String listToString(List<?> list) {
        return String.valueOf(list);
    }

    /** The number as text; empty for none. */
    public static String numberToString(Integer number) {
        return number == null ? "" : String.valueOf(number);
    }

    /** Whether a reply's request code is the given service's. */
    public static boolean isSameKey(Integer a, Integer b) {
        return isEqual(a, b);
    }

    /** A name from the server in the app's language; names come in the language they are shown in. */
    public static String translate(android.content.Context context, String text) {
        return text;
    }

    /** The label's format filled with the amount (two decimals), "-" when there is none. */
    public static String formatWithResource(android.content.Context context, int formatRes, Double amount) {
        return context.getString(formatRes, amount == null ? "-" : String.format(java.util.Locale.US, "%.2f", amount));
    }

    /** The values joined with commas. */
    public static String join(List<?> values) {
        StringBuilder text = new StringBuilder();
        if (values != null) for (Object value : values) text.append(text.length() > 0 ? "," : "").append(value);
        return text.toString();
    }

    /** Whether a list page says it is the last one. */
    public static boolean isLastPage(Boolean last) {
        return Boolean.TRUE.equals(last);
    }

    /** The number a field holds, or null when it holds none. */
    public static Double parseNumber(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The trimmed text, or null when nothing is left. */
    public static String nonEmptyOrNull(String text) {
        return isBlank(text) ? null : text.trim();
    }

    /** The amount rounded to two decimals; half up when asked, else down. */
    public static double round(double amount, boolean halfUp) {
        return java.math.BigDecimal.valueOf(amount).setScale(2, halfUp ? java.math.RoundingMode.HALF_UP : java.math.RoundingMode.DOWN).doubleValue();
    }

    /** The amount, rounded to two decimals when asked; a missing amount counts as 0. */
    public static double amountOf(Double amount, boolean round) {
        if (amount == null) return 0;
        return round ? round(amount, true) : amount;
    }

    /** The currency the organization's amounts are in. */
    public static String getCurrency(android.content.Context context) {
        return context.getString(R.string.currency);
    }

    /** The number a text holds, or null when it holds none. */
    public static Double toDouble(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The items of both lists, the first's before the second's; either may be null. */
    public static <T> List<T> concat(List<T> first, List<T> second) {
        List<T> all = new java.util.ArrayList<>();
        if (first != null) all.addAll(first);
        if (second != null) all.addAll(second);
        return all;
    }

    /** The text, or null when it is empty. */
    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    /** A whole number as the user reads it. */
    public static String formatNumber(long number) {
        return String.format(Locale.US, "%d", number);
    }

    /** Whether an approve/reject answer was an approval. */
    public static boolean isApproval(Boolean approved) {
        return Boolean.TRUE.equals(approved);
    }

    /** Whether an approve/reject answer was a rejection. */
    public static boolean isRejection(Boolean approved) {
        return Boolean.FALSE.equals(approved);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return !isEmptyList(list);
    }

    /** A new unique id for a record made on the device. */
    public static String generateGuid(Context context) {
        return java.util.UUID.randomUUID().toString();
    }

    /** Whether the place is unknown: a coordinate missing or zero. */
    public static boolean isInvalidLocation(Double latitude, Double longitude) {
        return latitude == null || longitude == null || latitude == 0 || longitude == 0;
    }

    /** The picture that base64 text holds, or null when the text holds none (a URL, for one). */
    public static android.graphics.Bitmap decodeBitmap(String text) {
        try {
            byte[] bytes = android.util.Base64.decode(text, android.util.Base64.DEFAULT);
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A picture as base64: the file at this path encoded, or the text itself when it names no file. */
    public static String toBase64(String image) {
        File file = image == null ? null : new File(image);
        if (file == null || !file.isFile()) return image;
        try {
            return android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(file.toPath()), android.util.Base64.NO_WRAP);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static boolean isEqualDouble(Double a, double b) {
        return a != null && a == b;
    }

    /** The street address of the place, as the device's geocoder finds it, or null when it finds none. */
    public static String getAddressFromLocation(Context context, Double latitude, Double longitude) {
        if (latitude == null || longitude == null) return null;
        try {
            List<android.location.Address> found = new android.location.Geocoder(context).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }

    /** The number of calendar days from start to end, both counted (0 without either). */
    public static int daysBetween(java.util.Calendar start, java.util.Calendar end) {
        if (start == null || end == null) return 0;
        java.time.LocalDate from = java.time.LocalDate.of(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1, start.get(java.util.Calendar.DAY_OF_MONTH));
        java.time.LocalDate to = java.time.LocalDate.of(end.get(java.util.Calendar.YEAR), end.get(java.util.Calendar.MONTH) + 1, end.get(java.util.Calendar.DAY_OF_MONTH));
        return (int) java.time.temporal.ChronoUnit.DAYS.between(from, to) + 1;
    }

    /** "from - to" as the app shows days; empty without either. */
    public static String formatDateRange(java.util.Calendar start, java.util.Calendar end) {
        if (start == null || end == null) return "";
        return DateUtils.formatDate(start) + " - " + DateUtils.formatDate(end);
    }

    public static boolean isSame(String a, String b) {
        return isSameText(a, b);
    }
}
