package filter;

import java.io.Serializable;
import java.util.Calendar;

import com.dalveno.generic.dto.UserRoleDTO;

import model.KeyValueOption;
import model.Market;
import util.DateUtils;

/** What a TA/DA claim list is narrowed to: an approval status, a month, a market, a region, a role. */
public class ClaimFilter implements Serializable {

    private String status;
    private Calendar calendar;
    private Market market;
    private KeyValueOption region;
    private UserRoleDTO userRole;

    /** The status as the server's approve filter takes it. */
    public String getApproveFilter() { return status; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Calendar getCalendar() { return calendar; }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }
    /** The month the list ends with, as a server day (yyyy-MM-dd). */
    public void setToDate(String day) { this.calendar = DateUtils.parse(day); }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public KeyValueOption getRegion() { return region; }
    public void setRegion(KeyValueOption region) { this.region = region; }
    public UserRoleDTO getUserRole() { return userRole; }

    /** A copy to edit in a filter dialog; null stays null. */
    public static ClaimFilter copyOf(ClaimFilter filter) {
        if (filter == null) return null;
        ClaimFilter copy = new ClaimFilter();
        copy.status = filter.status;
        copy.calendar = filter.calendar == null ? null : (Calendar) filter.calendar.clone();
        copy.market = filter.market;
        copy.region = filter.region;
        copy.userRole = filter.userRole;
        return copy;
    }
}
