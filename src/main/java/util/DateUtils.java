package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.text.ParseException;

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

    /** The calendar of a day written yyyy-MM-dd, or null when the text is no such day. */
    public static Calendar parse(String day) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A date or time written in one pattern, rewritten in another; null when it doesn't match. */
    public static String convertFormat(String fromPattern, String toPattern, String value) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(value));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
