/*
 * Carries one payment against one invoice. Each field has a getter and a setter, so the request
 * can be filled one field at a time.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** A payment against one invoice, paid or adjusted from the chemist's return balance. */
public class PaymentByInvoiceRequest implements Serializable {

    private Long invoiceId;
    private Double amount;
    private Long paymentMethodId;
    /**
     * returnAdjustment is a boxed Boolean, so it may be left null as well as true or false; amount
     * is likewise nullable.
     */
    private Boolean returnAdjustment;

    public Long getInvoiceId() { return invoiceId; }
    public void setInvoiceId(Long invoiceId) { this.invoiceId = invoiceId; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public Long getPaymentMethodId() { return paymentMethodId; }
    public void setPaymentMethodId(Long paymentMethodId) { this.paymentMethodId = paymentMethodId; }
    public Boolean getReturnAdjustment() { return returnAdjustment; }
    public void setReturnAdjustment(Boolean returnAdjustment) { this.returnAdjustment = returnAdjustment; }
}
