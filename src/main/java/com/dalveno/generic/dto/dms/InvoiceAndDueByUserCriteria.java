/*
 * Mutable criteria holding a from and to date as text and lists of role and market ids, with a
 * getter and a setter for each.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** The criteria of the invoice and due report by user. */
public class InvoiceAndDueByUserCriteria implements Serializable {

    private String fromDate;
    private String toDate;
    /**
     * A null or an empty list is stored as given; this class does not tell those two cases apart
     * or fill in a default.
     */
    private List<Long> roleIdList;
    private List<Long> marketIdList;

    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getRoleIdList() { return roleIdList; }
    public void setRoleIdList(List<Long> roleIdList) { this.roleIdList = roleIdList; }
    public List<Long> getMarketIdList() { return marketIdList; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }
}
