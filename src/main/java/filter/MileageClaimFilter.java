package filter;

import java.util.Calendar;

import model.Market;
import util.DateUtils;

/** A claim list's filter: an approval status, a day (or its month) and a market. */
public class MileageClaimFilter {

    private String status;
    private Calendar calendar;
    private Market market;

    public String getApproveFilter() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Calendar getCalendar() { return calendar == null ? null : (Calendar) calendar.clone(); }
    public void setDate(Calendar date) { this.calendar = date; }
    /** A day written yyyy-MM-dd. */
    public void setDate(String day) { this.calendar = DateUtils.parse(day); }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
}
