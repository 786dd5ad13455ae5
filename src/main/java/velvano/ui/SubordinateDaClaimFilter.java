/*
 * Carries a DA claim filter's date range, market, entry option and user between the list screens
 * and the filter dialog. The from/to accessors are aliases of the start/end ones, so both pairs
 * read and write the same two Calendar fields.
 */
package velvano.ui;

import com.dalveno.generic.dto.UserDTO;

import java.io.Serializable;
import java.util.Calendar;

import model.KeyValueOption;
import model.Market;

/** The subordinates' DA claim filter: a date range (from/start, to/end), a market, an entry and a user. */
public class SubordinateDaClaimFilter implements Serializable {

    private Calendar startDate;
    private Calendar endDate;
    private Market market;
    private KeyValueOption product;
    private UserDTO syvaNor;

    /** A copy the filter dialog edits; null stays null. */
    public static SubordinateDaClaimFilter copyOf(SubordinateDaClaimFilter filter) {
        if (filter == null) return null;
        SubordinateDaClaimFilter copy = new SubordinateDaClaimFilter();
        // Calendars are mutable, so they are cloned; without this, shifting the copy's start date
        // would shift the original's too.
        copy.startDate = filter.startDate == null ? null : (Calendar) filter.startDate.clone();
        copy.endDate = filter.endDate == null ? null : (Calendar) filter.endDate.clone();
        // Market, option and user are shared, not copied: setting a new one on the copy leaves the
        // original alone, but changing one's own fields shows in both.
        copy.market = filter.market;
        copy.product = filter.product;
        copy.syvaNor = filter.syvaNor;
        return copy;
    }

    public Calendar getStartDate() { return startDate; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getEndDate() { return endDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }
    /**
     * Alias: setFromDate(x) followed by getStartDate() returns x.
     */
    public Calendar getFromDate() { return startDate; }
    public void setFromDate(Calendar fromDate) { this.startDate = fromDate; }
    public Calendar getToDate() { return endDate; }
    public void setToDate(Calendar toDate) { this.endDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public KeyValueOption getProduct() { return product; }
    public void setProduct(KeyValueOption product) { this.product = product; }
    public UserDTO getSyvaNor() { return syvaNor; }
    public void setSyvaNor(UserDTO syvaNor) { this.syvaNor = syvaNor; }
}
