package filter;

import model.DateRange;
import model.Market;

/** The doctor-order list's filter: a date range and a market. */
public class DoctorOrderFilter extends DateRange {

    private Market market;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
