/*
 * Immutable, serializable year and month pair, with months counted from 1.
 */
package date;

import java.io.Serializable;
import java.util.Calendar;

/** A month of a year; month runs 1..12. */
public class YearMonth implements Serializable {

    private final int year;
    private final int month;

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static YearMonth now() {
        Calendar today = Calendar.getInstance();
        // Calendar counts months from 0, so January comes back as 0 and is stored as 1.
        return new YearMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
}
