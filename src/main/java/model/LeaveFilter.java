package model;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** The leave list's filter: an approval status (an ApprovalStatus name, null for all), a day range and a role. */
public class LeaveFilter {

    private String status;
    private Calendar fromDate;
    private Calendar toDate;
    private UserRoleDTO userRole;

    public void setStatus(String status) { this.status = status; }
    /** The status, as the server's approve filter. */
    public String getApproveFilter() { return status; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public UserRoleDTO getUserRole() { return userRole; }
}
