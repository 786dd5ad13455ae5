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

    /** A date-time of the server (yyyy-MM-dd'T'HH:mm:ss) as "dd MMM yyyy, hh:mm a"; other text as it is. */
    public static String formatDateTime(String dateTime) {
        if (dateTime == null) return null;
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime));
        } catch (java.text.ParseException e) {
            return dateTime;
        }
    }
}
