/*
 * Carries the criteria for listing one user's own claims: whose claims, a date range held as text,
 * and which page of what size. The bean only stores values and checks nothing, so each field stays
 * null until its setter is called.
 */
package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** The user's daily allowance claims of a period, a page at a time. */
public class SelfDaClaimListRequestDTO implements Serializable {

    private Long userId;
    /**
     * Both dates are kept as strings exactly as given; their format is not checked here.
     */
    private String fromDate;
    private String toDate;
    private Integer pageNumber;
    private Integer recordsPerPage;

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }

    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }

    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }

    public Integer getRecordsPerPage() { return recordsPerPage; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
