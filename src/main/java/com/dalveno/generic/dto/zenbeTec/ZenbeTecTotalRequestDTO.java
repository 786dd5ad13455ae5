package com.dalveno.generic.dto.zenbeTec;

import java.io.Serializable;
import java.util.List;

/** The criteria of the chemist gross payments' totals. */
public class ZenbeTecTotalRequestDTO implements Serializable {

    private String fromDate;
    private String toDate;
    private List<Long> marketIdList;
    private String approvalStatus;

    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getMarketIdList() { return marketIdList; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }
    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
