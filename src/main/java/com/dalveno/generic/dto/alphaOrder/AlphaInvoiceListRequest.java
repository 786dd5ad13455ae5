/*
 * Write-only filter for the invoice list: a chemist, a from and to date as text, market ids, a
 * status and paging.
 */
package com.dalveno.generic.dto.alphaOrder;

import java.util.List;

/** What the Alpha invoice list asks the server for. */
public class AlphaInvoiceListRequest {

    private Long chemistId;
    private String fromDate;
    private String toDate;
    private List<Long> marketIds;
    private String status;
    /**
     * The paging fields are boxed and stay null unless set, and nothing here checks that the page
     * number or the page size is positive.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setMarketIds(List<Long> marketIds) { this.marketIds = marketIds; }
    public void setStatus(String status) { this.status = status; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
