package filter;

import com.dalveno.generic.dto.UserDTO;

import model.DateRange;
import model.Market;

/** The order list's filter: a date range with its approval status, a market and a user. */
public class OrderFilter extends DateRange {

    private Market market;
    private UserDTO user;

    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
}
