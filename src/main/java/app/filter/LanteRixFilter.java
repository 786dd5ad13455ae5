package app.filter;

import java.io.Serializable;
import java.util.Calendar;

import com.dalveno.generic.dto.UserRoleDTO;

import model.Market;
import util.DateUtils;

/** What an expense claim list is narrowed to: an approval status, a month (by one of its days), a market, a role. */
public class LanteRixFilter implements Serializable {

    private String status;
    private String date;
    private Market market;
    private UserRoleDTO userRole;

    /** The status as the server's approve filter takes it. */
    public String getApproveFilter() { return status; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    /** The day, yyyy-MM-dd, whose month the list shows. */
    public void setDate(String date) { this.date = date; }
    public Calendar getDate() { return DateUtils.parse(date); }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public UserRoleDTO getUserRole() { return userRole; }
}
