/*
 * Gathers the filters and paging of an invoice list query. It has setters only, so the caller
 * builds it and whatever serializes it reads the fields. Each field is a boxed type or a list and
 * stays null until its setter runs.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/** What the DMS invoice list asks the server for: a chemist, dates, markets, status, type, a page. */
public class InvoiceSearchCriteria {

    private Long chemistId;
    private String fromDate;
    private String toDate;
    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up here
     * too.
     */
    private List<Long> marketFilters;
    private String statusFilter;
    private Long invoiceTypeId;
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setMarketFilters(List<Long> marketFilters) { this.marketFilters = marketFilters; }
    public void setStatusFilter(String statusFilter) { this.statusFilter = statusFilter; }
    public void setInvoiceTypeId(Long invoiceTypeId) { this.invoiceTypeId = invoiceTypeId; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
