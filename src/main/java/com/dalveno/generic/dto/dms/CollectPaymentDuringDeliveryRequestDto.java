/*
 * Holds the invoice, the payment method and the amount of one collection, each boxed so any of
 * them can be null, and nothing here keeps the amount positive or within the due amount.
 */
package com.dalveno.generic.dto.dms;

/** A payment the delivery person collects against an invoice. */
public class CollectPaymentDuringDeliveryRequestDto {

    private Long invoiceId;
    private Long paymentMethodId;
    private Double amount;

    public Long getInvoiceId() { return invoiceId; }
    public void setInvoiceId(Long invoiceId) { this.invoiceId = invoiceId; }
    public Long getPaymentMethodId() { return paymentMethodId; }
    public void setPaymentMethodId(Long paymentMethodId) { this.paymentMethodId = paymentMethodId; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
}
