/*
 * Serializable, so the filter can travel in a Bundle between the summary screens. Any field may be
 * null. The getters return the stored Calendar and market objects themselves, so changing a
 * returned Calendar changes the filter.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

/** What the DCR summary screens ask for: an approval status, a day range and a market. */
public class DcrSummaryFilter implements Serializable {

    private String approvalStatus;
    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
}
