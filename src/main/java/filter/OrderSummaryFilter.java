package filter;

import model.Chemist;

/** The order summary's filter: the order list's filter and a chemist. */
public class OrderSummaryFilter extends OrderFilter {

    private Chemist chemist;

    public Chemist getChemist() { return chemist; }
    public void setChemist(Chemist chemist) { this.chemist = chemist; }
}
