package model;

import java.util.Locale;

/** A month of a year (month 1 to 12). */
public class YearMonth {

    private final int month;
    private final int year;

    public YearMonth(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() { return month; }
    public int getYear() { return year; }

    /** The month as yyyy-MM. */
    public String getPeriod() {
        return String.format(Locale.US, "%04d-%02d", year, month);
    }
}
