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

    /** The calendar's time in the given pattern. */
    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }
}
