/*
 * A Serializable holder of six independent criteria, each null until set. The getters return the
 * stored objects themselves. The approval status is free text rather than an enum, while the
 * market and role are kept as whole transfer objects.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.io.Serializable;
import java.util.Calendar;

import enums.WithAccompany;

/** What the doctor visit list asks for: approval status, day range, market, role and accompany. */
public class DoctorVisitFilter implements Serializable {

    private String approvalStatus;
    /**
     * The two ends of the day range are set independently, so either can be null while the other
     * is set.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;
    private UserRoleDTO userRole;
    /**
     * One of the WithAccompany values, or null when that criterion is not set.
     */
    private WithAccompany withAccompany;

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public UserRoleDTO getUserRole() { return userRole; }
    public void setUserRole(UserRoleDTO userRole) { this.userRole = userRole; }
    public WithAccompany getWithAccompany() { return withAccompany; }
    public void setWithAccompany(WithAccompany withAccompany) { this.withAccompany = withAccompany; }
}
