package filter;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;

/** The DMS payment list's filter: a period, a market, an approval status and a payment type. */
public class FilterCriteria implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private String status;
    private String paymentType;

    /** A copy to edit in a dialog, so that the list's criteria change only when it is applied. */
    public static FilterCriteria copyOf(FilterCriteria criteria) {
        FilterCriteria copy = new FilterCriteria();
        if (criteria != null) {
            copy.fromDate = criteria.fromDate;
            copy.toDate = criteria.toDate;
            copy.market = criteria.market;
            copy.status = criteria.status;
            copy.paymentType = criteria.paymentType;
        }
        return copy;
    }

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
}
