/*
 * Carries the paging, date range, optional chemist and approval filter for one page of the payment
 * list. The four filter fields match the totals request, so a caller can pass the same values to
 * get a page and its totals.
 */
package com.dalveno.generic.dto.zenbeTec;

import java.io.Serializable;

/** The criteria of the chemist gross payment list. */
public class ZenbeTecListRequestDTO implements Serializable {

    private Integer pageNumber;
    private Integer recordsPerPage;
    private String fromDate;
    private String toDate;
    /**
     * A nullable Long; this bean does not decide what a null chemist selects.
     */
    private Long chemistId;
    /**
     * A string rather than a Boolean; the values it accepts are not defined here.
     */
    private String approveFilter;

    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public Integer getRecordsPerPage() { return recordsPerPage; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
}
