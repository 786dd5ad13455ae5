package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date helpers. */
public class DateUtils {

    /** The server's date form, yyyy-MM-dd, of a calendar day. */
    public static String toDate(Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** A day as the app shows it, dd-MM-yyyy. */
    public static String formatDate(Calendar calendar) {
        return calendar == null ? "" : new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
    }

    /** A moment as the app shows it, dd-MM-yyyy hh:mm a. */
    public static String formatDateTime(Calendar calendar) {
        return calendar == null ? "" : new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(calendar.getTime());
    }

    /** The current moment for file names, yyyyMMdd_HHmmss. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
    }

    /** A server date-time (yyyy-MM-dd'T'HH:mm:ss) as the user reads it; another text stays as it is. */
    public static String formatDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime));
        } catch (Exception e) {
            return dateTime;
        }
    }
}
