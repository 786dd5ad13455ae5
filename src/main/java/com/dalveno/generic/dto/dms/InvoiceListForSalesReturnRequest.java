/*
 * Carries the parameters Gson serialises for a paged request of invoices for a sales return,
 * filtered by chemist and invoice date. Every field is boxed, so an unset field stays null, and
 * Gson leaves null fields out by default.
 */
package com.dalveno.generic.dto.dms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceListForSalesReturnRequest implements Serializable {
    @SerializedName("chemistId")
    private Long chemistId;

    /**
     * Sent as a plain string, so its date format is whatever the caller supplies.
     */
    @SerializedName("invoiceDate")
    private String invoiceDate;

    @SerializedName("pageNumber")
    private Integer pageNumber;

    @SerializedName("recordsPerPage")
    private Integer recordsPerPage;

    public Long getChemistId() { return chemistId; }
    public String getInvoiceDate() { return invoiceDate; }
    public Integer getPageNumber() { return pageNumber; }
    public Integer getRecordsPerPage() { return recordsPerPage; }

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setInvoiceDate(String invoiceDate) { this.invoiceDate = invoiceDate; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
