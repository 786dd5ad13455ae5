package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

/** The invoices of a period: how many, for how many chemists, for how much. */
public class TotalCountOfInvoiceSummaryDto implements Serializable {

    private Long invoiceCount;
    private Long chemistCount;
    private Double totalAmount;

    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Long getChemistCount() { return chemistCount; }
    public void setChemistCount(Long chemistCount) { this.chemistCount = chemistCount; }
    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
}
