package filter;

import model.DateRange;
import model.Market;

/** The doctor list's filter: approval status (kept by DateRange) and market. */
public class DoctorFilter extends DateRange {

    private Market market;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
