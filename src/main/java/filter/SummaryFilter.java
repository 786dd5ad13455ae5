package filter;

import model.DateRange;
import model.Market;

/** The doctor-order summary's filter: a date range and a market. */
public class SummaryFilter extends DateRange {

    private Market market;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
