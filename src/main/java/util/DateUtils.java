package util;

import java.text.ParseException;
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

    /** The calendar of a date the server sends (yyyy-MM-dd, with or without a time), null when it isn't one. */
    public static Calendar toCalendar(String date) {
        if (date == null || date.length() < 10) return null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date the server sends as the user reads it, e.g. 05 Mar 2024. */
    public static String formatDisplayDate(String date) {
        Calendar calendar = toCalendar(date);
        return calendar == null ? date : new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime());
    }

    /** The calendar's time in the given pattern. */
    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** A copy of the calendar at 00:00:00.000 of its day. */
    public static Calendar toStartOfDay(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** A copy of the calendar at 23:59:59.999 of its day. */
    public static Calendar getEndOfDay(Calendar calendar) {
        Calendar end = toStartOfDay(calendar);
        end.add(Calendar.DATE, 1);
        end.add(Calendar.MILLISECOND, -1);
        return end;
    }

    /** The time in milliseconds in the given pattern, or null when there is none. */
    public static String formatDate(String pattern, Long millis) {
        return millis == null ? null : new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date(millis));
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

    /** The moment now, in the server's form yyyy-MM-dd'T'HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    /** The first moment of the calendar's month (a copy; null stays null). */
    public static Calendar startOfMonth(Calendar calendar) {
        if (calendar == null) return null;
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        return start;
    }

    /** The last day of the calendar's month, at its end (a copy; null stays null). */
    public static Calendar endOfMonth(Calendar calendar) {
        if (calendar == null) return null;
        Calendar end = (Calendar) calendar.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return end;
    }

    /** The value as text, "" for none. */
    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The moment of a server date-time (yyyy-MM-dd'T'HH:mm:ss); null when the text is none. */
    public static java.util.Date parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The time of day of a server date-time as the user reads it, e.g. 10:30 AM. */
    public static String formatTime(String dateTime) {
        java.util.Date date = parseDateTime(dateTime);
        return date == null ? dateTime : new SimpleDateFormat("hh:mm a", Locale.US).format(date);
    }

    /** A copy of the calendar at 00:00:00.000 of its day. */
    public static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** A day the server sends (yyyy-MM-dd...) as the app shows it, dd-MM-yyyy; empty when it is none. */
    public static String formatDate(String date) {
        return formatDate(toCalendar(date));
    }

    /** A copy of the calendar at 23:59:59.999 of its day. */
    public static Calendar endOfDay(Calendar calendar) {
        Calendar day = startOfDay(calendar);
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MILLISECOND, -1);
        return day;
    }

    /** A moment as the server takes it, yyyy-MM-dd'T'HH:mm:ss; null for none. */
    public static String toApiDate(Calendar calendar) {
        return format("yyyy-MM-dd'T'HH:mm:ss", calendar);
    }

    /** The calendar's day at 00:00, as a new calendar. */
    public static Calendar getStartOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** A server day, yyyy-MM-dd, as a calendar; null when there is none or it doesn't parse. */
    public static Calendar parseDate(String date) {
        if (date == null) return null;
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }

    /** As getTimestamp. */
    public static String timestamp() {
        return getTimestamp();
    }

    /** A moment in milliseconds, given as text, as the user reads it: dd MMM yyyy, hh:mm a. */
    public static String formatTimestamp(String millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new java.util.Date(Long.parseLong(millis)));
    }

    /** The calendar's month, e.g. December. */
    public static String getMonthName(Calendar calendar) {
        return format("MMMM", calendar);
    }

    /** The calendar's hour on the 12-hour clock, two digits. */
    public static String getHour(Calendar calendar) {
        return format("hh", calendar);
    }

    /** The calendar's minute, two digits. */
    public static String getMinute(Calendar calendar) {
        return format("mm", calendar);
    }

    /** AM or PM, as of the calendar. */
    public static String getAmPm(Calendar calendar) {
        return format("a", calendar);
    }
}
