/*
 * Carries a status string and a from/to date pair; it is Serializable so it can travel in a
 * bundle, and each field stays null until it is set.
 */
package model;

import java.io.Serializable;
import java.util.Calendar;

/** A delivery list's filter: a status and a date range. */
public class FilterDetails implements Serializable {

    private String status;
    private Calendar fromDate;
    private Calendar toDate;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
}
