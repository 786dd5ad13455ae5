/*
 * Collects a payment list query: paging, a chemist, an adjustment type, a date range, markets, an
 * approval filter and a return-adjustment flag. Every field has a getter and a setter, and each
 * setter stores its argument unchanged, so fields that are never set read back as null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** The criteria of the DMS payment list. */
public class PaymentListCriteriaDto implements Serializable {

    private Integer pageNumber;
    private Integer recordsPerPage;
    private Long chemistId;
    private String accountAdjustmentType;
    private String fromDate;
    private String toDate;
    /**
     * The market id list is kept by reference, not copied, both when it is set and when it is
     * returned.
     */
    private List<Long> marketIdList;
    private String approvalFilter;
    /**
     * returnAdjustment has three states, null, true and false, so any code that unboxes it must
     * handle null first.
     */
    private Boolean returnAdjustment;

    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public Integer getRecordsPerPage() { return recordsPerPage; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public String getAccountAdjustmentType() { return accountAdjustmentType; }
    public void setAccountAdjustmentType(String accountAdjustmentType) { this.accountAdjustmentType = accountAdjustmentType; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getMarketIdList() { return marketIdList; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }
    public String getApprovalFilter() { return approvalFilter; }
    public void setApprovalFilter(String approvalFilter) { this.approvalFilter = approvalFilter; }
    public Boolean getReturnAdjustment() { return returnAdjustment; }
    public void setReturnAdjustment(Boolean returnAdjustment) { this.returnAdjustment = returnAdjustment; }
}
