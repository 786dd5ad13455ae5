/*
 * Collects an order list query: a chemist, a date range as text, status and approval filters,
 * markets, an invoice type and paging. It has setters only, and each stores its argument as given,
 * so fields that are never set stay null.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/** The DMS order list's criteria. */
public class OrderSearchCriteriaDTO {

    private Long chemistId;
    private String fromDate;
    private String toDate;
    /**
     * statusFilter and approveFilter are separate plain strings, and nothing here limits them to
     * particular values.
     */
    private String statusFilter;
    private String approveFilter;
    private List<Long> marketFilters;
    private Long invoiceTypeId;
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setStatusFilter(String statusFilter) { this.statusFilter = statusFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    /**
     * The markets list is kept by reference, so edits the caller makes to that list after this
     * call are seen here too.
     */
    public void setMarketFilters(List<Long> marketFilters) { this.marketFilters = marketFilters; }
    public void setInvoiceTypeId(Long invoiceTypeId) { this.invoiceTypeId = invoiceTypeId; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
