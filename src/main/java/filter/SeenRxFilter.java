package filter;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;

/** What the seen-Rx list asks for: an approval status, a day range and a market. */
public class SeenRxFilter implements Serializable {

    private String approvalStatus;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;

    /** A copy to edit without touching the original; an empty filter for none. */
    public static SeenRxFilter copyOf(SeenRxFilter other) {
        SeenRxFilter copy = new SeenRxFilter();
        if (other != null) {
            copy.approvalStatus = other.approvalStatus;
            copy.fromDate = other.fromDate;
            copy.toDate = other.toDate;
            copy.market = other.market;
        }
        return copy;
    }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
