package com.dalveno.generic.dto.dms;

/** Approves or rejects one record of the micro-services by id. */
public class ApproveRequest {

    private Long id;
    private boolean approved;

    public void setId(Long id) { this.id = id; }
    public void setApproved(boolean approved) { this.approved = approved; }
}
