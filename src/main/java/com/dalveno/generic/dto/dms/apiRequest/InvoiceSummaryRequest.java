package com.dalveno.generic.dto.dms.apiRequest;

import java.io.Serializable;
import java.util.List;

/** The criteria of the invoice summaries: a period and the users whose invoices count. */
public class InvoiceSummaryRequest implements Serializable {

    private String fromDate;
    private String toDate;
    private List<Long> userIdList;

    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getUserIdList() { return userIdList; }
    public void setUserIdList(List<Long> userIdList) { this.userIdList = userIdList; }
}
