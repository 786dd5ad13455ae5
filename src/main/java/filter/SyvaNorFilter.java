package filter;

import model.InvoiceDueEntry;
import model.Market;

/** A list filter: a market and a type, either of which may be unset. */
public class SyvaNorFilter {

    private Market market;
    private InvoiceDueEntry type;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public InvoiceDueEntry getType() { return type; }
    public void setType(InvoiceDueEntry type) { this.type = type; }

    /** A copy to edit without touching the original; null stays null. */
    public static SyvaNorFilter copyOf(SyvaNorFilter filter) {
        if (filter == null) return null;
        SyvaNorFilter copy = new SyvaNorFilter();
        copy.market = filter.market;
        copy.type = filter.type;
        return copy;
    }
}
