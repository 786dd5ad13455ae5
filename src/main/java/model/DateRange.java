package model;

import java.io.Serializable;
import java.util.Calendar;

public class DateRange implements Serializable {

    private String fromDate;
    private String toDate;
    private String from;
    private String to;
    private String status;
    private Calendar startDate;
    private Calendar endDate;

    public String getFromDate() { return fromDate; }
    public String getToDate() { return toDate; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public void setStatus(String status) { this.status = status; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }
}
