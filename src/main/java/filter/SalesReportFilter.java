/*
 * Holds the sales report's filter choices in plain fields with no checks; each starts null and
 * stays so until set.
 */
package filter;

import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;

/** The sales report's filter: a period and, optionally, a market, a market level and a user role. */
public class SalesReportFilter implements Serializable {

    /**
     * The same Calendar objects are stored and returned, so a caller that changes one changes the
     * filter too; neither date is checked against the other.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    /**
     * Level and role are set independently of the market; setting one clears neither of the
     * others.
     */
    private MarketLevelDTO marketLevel;
    private UserRoleDTO userRole;

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
    public void setMarketLevel(MarketLevelDTO marketLevel) { this.marketLevel = marketLevel; }
    public UserRoleDTO getUserRole() { return userRole; }
    public void setUserRole(UserRoleDTO userRole) { this.userRole = userRole; }
}
