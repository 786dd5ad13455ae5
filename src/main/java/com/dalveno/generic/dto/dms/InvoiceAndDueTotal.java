/*
 * Mutable totals row with the same count and three amounts as InvoiceAndDueByUserDto but no user.
 * All four are boxed, so an unset total is null rather than zero, and nothing here sums the
 * per-user rows into it.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** The invoice and due report's totals. */
public class InvoiceAndDueTotal implements Serializable {

    private Long invoiceCount;
    private Double invoiceAmount;
    private Double collectedAmount;
    private Double dueAmount;

    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Double getInvoiceAmount() { return invoiceAmount; }
    public void setInvoiceAmount(Double invoiceAmount) { this.invoiceAmount = invoiceAmount; }
    public Double getCollectedAmount() { return collectedAmount; }
    public void setCollectedAmount(Double collectedAmount) { this.collectedAmount = collectedAmount; }
    public Double getDueAmount() { return dueAmount; }
    public void setDueAmount(Double dueAmount) { this.dueAmount = dueAmount; }
}
