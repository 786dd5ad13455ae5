/*
 * A Serializable set of seven nullable criteria: a day range, three chosen transfer objects and
 * two text values. Each setter replaces one field and leaves the rest. A screen can therefore
 * change the search text without losing the chosen market or dates. The getters return the stored
 * objects themselves.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.io.Serializable;
import java.util.Calendar;

/** What the prescription list asks for: approval status, day range, market, Rx source, user role and a search text. */
public class PrescriptionFilter implements Serializable {

    private String approveFilter;
    /**
     * The two ends of the day range are separate fields, and either may be null.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;
    private PrescriptionTypeDTO prescriptionType;
    private UserRoleDTO userRole;
    /**
     * Free search text, set independently of the other criteria; null when no search was entered.
     */
    private String query;

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public PrescriptionTypeDTO getPrescriptionType() { return prescriptionType; }
    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) { this.prescriptionType = prescriptionType; }
    public UserRoleDTO getUserRole() { return userRole; }
    public void setUserRole(UserRoleDTO userRole) { this.userRole = userRole; }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
}
