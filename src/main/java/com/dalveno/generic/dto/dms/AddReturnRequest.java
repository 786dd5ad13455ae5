package com.dalveno.generic.dto.dms;

import java.util.List;

/** A new sales return without an invoice. */
public class AddReturnRequest {

    private Long chemistId;
    private List<ReturnItem> products;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setProducts(List<ReturnItem> products) { this.products = products; }
}
