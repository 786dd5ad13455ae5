package model;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** The attendance screens' filter: a period, an approval status (ApprovalStatus name), a market and a role. */
public class AttendanceFilter {

    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    private Market market;
    private UserRoleDTO userRole;

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public UserRoleDTO getUserRole() { return userRole; }

    /** A copy of the filter to edit, or null for none. */
    public static AttendanceFilter copyOf(AttendanceFilter filter) {
        if (filter == null) return null;
        AttendanceFilter copy = new AttendanceFilter();
        copy.fromDate = filter.fromDate;
        copy.toDate = filter.toDate;
        copy.approveFilter = filter.approveFilter;
        copy.market = filter.market;
        copy.userRole = filter.userRole;
        return copy;
    }
}
