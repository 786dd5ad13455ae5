package com.dalveno.generic.dto.dms;

/** Asks for the invoice types, active ones or all. */
public class InvoiceTypeListRequest {

    private Boolean active;

    public void setActive(Boolean active) { this.active = active; }
}
