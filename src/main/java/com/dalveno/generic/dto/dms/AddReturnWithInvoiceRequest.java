/*
 * Write-only request naming a chemist, the invoice the return is made against and the returned
 * items, each a ReturnItem; nothing here checks that they match.
 */
package com.dalveno.generic.dto.dms;

import java.util.List;

/** A new sales return against an invoice. */
public class AddReturnWithInvoiceRequest {

    private Long chemistId;
    private Long invoiceId;
    private List<ReturnItem> products;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setInvoiceId(Long invoiceId) { this.invoiceId = invoiceId; }
    public void setProducts(List<ReturnItem> products) { this.products = products; }
}
