package filter;

import model.KeyValueOption;
import model.Market;

/** A list filter: a market and a type, either of which may be unset. */
public class SyvaNorFilter {

    private Market market;
    private KeyValueOption type;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public KeyValueOption getType() { return type; }
    public void setType(KeyValueOption type) { this.type = type; }

    /** A copy to edit without touching the original; null stays null. */
    public static SyvaNorFilter copyOf(SyvaNorFilter filter) {
        if (filter == null) return null;
        SyvaNorFilter copy = new SyvaNorFilter();
        copy.market = filter.market;
        copy.type = filter.type;
        return copy;
    }
}
