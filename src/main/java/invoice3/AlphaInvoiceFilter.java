/*
 * Serializable holder for five criteria of the Alpha list filter. Each criterion is null until
 * set. copy builds a new instance that carries the same five references, or an empty filter when
 * the source is null.
 */
package invoice3;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;
import model.NamedItem;

/** The Alpha invoice list's filter: a date range, a market, a status and a chemist. */
public class AlphaInvoiceFilter implements Serializable {

    /**
     * Dates stay null until set; the setters store the Calendar passed in, not a copy of it.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private String status;
    private NamedItem chemist;

    /**
     * A null source gives a filter whose five fields are all null.
     */
    public static AlphaInvoiceFilter copy(AlphaInvoiceFilter other) {
        AlphaInvoiceFilter filter = new AlphaInvoiceFilter();
        if (other != null) {
            // The copy is shallow: both filters share the same Calendar, Market and NamedItem
            // objects, so changing a date in place on one changes it on the other.
            filter.fromDate = other.fromDate;
            filter.toDate = other.toDate;
            filter.market = other.market;
            filter.status = other.status;
            filter.chemist = other.chemist;
        }
        return filter;
    }

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public NamedItem getChemist() { return chemist; }
    public void setChemist(NamedItem chemist) { this.chemist = chemist; }
}
