/*
 * A Serializable holder for a start and an end Calendar, so it can be put into a Bundle or Intent
 * extra. Both fields stay null until set, and nothing here checks that the start comes before the
 * end.
 */
package app.dialog;

import java.io.Serializable;
import java.util.Calendar;

/** A period: its first and last day. */
public class DateRangeFilter implements Serializable {

    private Calendar startDate;
    private Calendar endDate;

    public Calendar getStartDate() { return startDate; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getEndDate() { return endDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }
}
