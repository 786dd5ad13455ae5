package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** An invoice that a sales return refers to. */
public class InvoiceDetailsForSalesReturnDto implements Serializable {

    private Long id;
    private Long chemistId;
    private String invoiceDate;
    private Double totalValue;

    public Long getId() { return id; }
    public Long getChemistId() { return chemistId; }
    public String getInvoiceDate() { return invoiceDate; }
    public Double getTotalValue() { return totalValue; }
}
