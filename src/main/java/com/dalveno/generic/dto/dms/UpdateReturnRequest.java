package com.dalveno.generic.dto.dms;

import java.util.List;

/** A change to a sales return without an invoice. */
public class UpdateReturnRequest {

    private Long id;
    private Long chemistId;
    private List<ReturnItem> products;

    public void setId(Long id) { this.id = id; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setProducts(List<ReturnItem> products) { this.products = products; }
}
