package utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date texts for the screens' labels. */
public class DateFormatUtils {

    /** A server day (yyyy-MM-dd) as its month and year, e.g. "March 2024"; another text stays as it is. */
    public static String format(Context context, String date) {
        try {
            return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
