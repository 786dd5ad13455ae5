package model;

import java.util.Calendar;

/**
 * The weekend screens' filter: an approval status (an ApprovalStatus name; set as the "type" or
 * the "status" and sent as the approve filter) and a month.
 */
public class MonthlyFilterModel {

    private String status;
    private Calendar calendar;
    private String period;

    public String getType() { return status; }
    public void setType(String type) { this.status = type; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getApproveFilter() { return status; }
    public Calendar getCalendar() { return calendar; }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }

    /** The month chosen, as yyyy-MM. */
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }

    /** A filter of the month of {@code calendar}, with no status. */
    public static MonthlyFilterModel fromDate(Calendar calendar) {
        MonthlyFilterModel filter = new MonthlyFilterModel();
        filter.setCalendar(calendar);
        return filter;
    }
}
