package filter;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;

/** What the Rx survey list asks for: an approval status, a day range and a market. */
public class RxSurveyFilter implements Serializable {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
