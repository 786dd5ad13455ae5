package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** An order as entered, sent for the server to price it. */
public class OrderPreviewRequest implements Serializable {

    private Long chemistId;
    private List<OrderRequest.LineItem> lineItems;

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public List<OrderRequest.LineItem> getLineItems() { return lineItems; }
    public void setLineItems(List<OrderRequest.LineItem> lineItems) { this.lineItems = lineItems; }
}
