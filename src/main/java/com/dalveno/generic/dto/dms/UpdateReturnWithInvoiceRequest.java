/*
 * Carries an edit of a sales return, with the return id, chemist, invoice id and replacement
 * lines, filled through setters only.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/** A change to a sales return against an invoice. */
public class UpdateReturnWithInvoiceRequest {

    private Long id;
    private Long chemistId;
    private Long invoiceId;
    /**
     * The lines list is stored by reference, just as it was passed.
     */
    private List<ReturnItem> products;

    public void setId(Long id) { this.id = id; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setInvoiceId(Long invoiceId) { this.invoiceId = invoiceId; }
    public void setProducts(List<ReturnItem> products) { this.products = products; }
}
