/*
 * Builds a query for a page of sales returns with setters only; each setter stores its argument as
 * given, so criteria that are never set stay null.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

import enums.ApprovalStatus;

/** The criteria of a page of sales returns: chemist, dates, markets, approval state and paging. */
public class ReturnListRequestDto {

    private Long chemistId;
    private String fromDate;
    private String toDate;
    private List<Long> marketIdList;
    /**
     * The approval filter is the ApprovalStatus enum rather than a string as in the order and
     * payment criteria, so only that enum's constants or null fit here.
     */
    private ApprovalStatus approveFilter;
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }
    public void setApproveFilter(ApprovalStatus approveFilter) { this.approveFilter = approveFilter; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
