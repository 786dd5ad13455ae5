package com.dalveno.generic.dto.dms;

/** The criteria of the return reason list. */
public class ReturnReasonListRequestDto {

    private Boolean active;

    public void setActive(Boolean active) { this.active = active; }
}
