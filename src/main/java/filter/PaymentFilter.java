/*
 * Holds a payment list's filter choices; each field stays null until it is set.
 */
package filter;

import java.io.Serializable;
import java.util.Calendar;

/** The payment list's filter: a period and an approval status. */
public class PaymentFilter implements Serializable {

    /**
     * The setters store the Calendar they are given, not a copy, so later changes to it show here
     * too.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private String status;

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
