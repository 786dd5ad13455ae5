package util;

import java.util.Calendar;
import java.util.Date;

/** Date helpers. */
public class DateUtils {

    public static Date toDate(Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }
}
