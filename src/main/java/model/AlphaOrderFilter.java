/*
 * Adds the Alpha order list's own criteria to the inherited date range: a status string, a market,
 * an invoice type, a chemist id, a user and a forwarding role.
 */
package model;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;

/** The Alpha order list's filter. */
public class AlphaOrderFilter extends DateRange {

    private String statusFilter;
    private Market market;
    private FilterOption invoiceType;
    /**
     * A boxed Long, so it stays null until a chemist id is set.
     */
    private Long chemistId;
    private UserDTO user;
    private UserRoleDTO forwardedByRole;

    public String getStatusFilter() { return statusFilter; }
    public void setStatusFilter(String statusFilter) { this.statusFilter = statusFilter; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public FilterOption getInvoiceType() { return invoiceType; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public UserRoleDTO getForwardedByRole() { return forwardedByRole; }
}
