/*
 * Mutable summary row pairing a chemist, by id and name, with a count of invoices and their total
 * amount, each field with a getter and a setter.
 */
package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

/** One chemist's invoices in a period. */
public class ChemistWiseInvoiceSummaryDto implements Serializable {

    private Long chemistId;
    private String chemistName;
    /**
     * Boxed Long, so null stays apart from a count of zero.
     */
    private Long invoiceCount;
    /**
     * Boxed Double, so it is null until set.
     */
    private Double totalAmount;

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public String getChemistName() { return chemistName; }
    public void setChemistName(String chemistName) { this.chemistName = chemistName; }
    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
}
