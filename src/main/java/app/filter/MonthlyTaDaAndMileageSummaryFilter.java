package app.filter;

import java.util.Calendar;

import model.Market;

/** What the monthly TA/DA and mileage summary is asked for: an approval status, a month, a market. */
public class MonthlyTaDaAndMileageSummaryFilter {

    private String approveFilter;
    private Calendar date;
    private Market market;

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Calendar getDate() { return date; }
    public void setDate(Calendar date) { this.date = date; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
