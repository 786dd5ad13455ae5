/*
 * Write-only criteria for the order list: a date range as text, approve and status filters as
 * text, market ids, an invoice type, a chemist, the role that forwarded the order, and paging.
 * Every field is boxed or a reference, so any criterion left unset stays null.
 */
package com.dalveno.generic.dto.alphaOrder;

import java.util.List;

/** The Alpha order list's criteria. */
public class AlphaOrderListRequest {

    private String fromDate;
    private String toDate;
    private String approveFilter;
    private String statusFilter;
    private List<Long> marketFilters;
    private Long invoiceTypeId;
    private Long chemistId;
    private Long forwardedByRoleId;
    private Integer pageNumber;
    /**
     * Paging has no default or range check here, and both values stay null until their setters are
     * called.
     */
    private Integer recordsPerPage;

    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public void setStatusFilter(String statusFilter) { this.statusFilter = statusFilter; }
    public void setMarketFilters(List<Long> marketFilters) { this.marketFilters = marketFilters; }
    public void setInvoiceTypeId(Long invoiceTypeId) { this.invoiceTypeId = invoiceTypeId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setForwardedByRoleId(Long forwardedByRoleId) { this.forwardedByRoleId = forwardedByRoleId; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
