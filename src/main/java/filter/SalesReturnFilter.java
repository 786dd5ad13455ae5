package filter;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;
import option.ToggleOption;

/** The sales return list's filter: approval status (name), dates and market. */
public class SalesReturnFilter extends ToggleOption implements Serializable {

    private String status;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;

    /** A copy the filter dialog may change without touching the list's filter; empty when there is none. */
    public static SalesReturnFilter copyOf(ToggleOption option) {
        SalesReturnFilter copy = new SalesReturnFilter();
        if (option instanceof SalesReturnFilter) {
            SalesReturnFilter filter = (SalesReturnFilter) option;
            copy.status = filter.status;
            copy.fromDate = filter.fromDate;
            copy.toDate = filter.toDate;
            copy.market = filter.market;
        }
        return copy;
    }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
