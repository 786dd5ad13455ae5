package com.dalveno.generic.dto.vehicle;

import java.io.Serializable;

/** An approval (true) or a rejection (false) of a vehicle request. */
public class VehicleApprovalRequestDTO implements Serializable {

    private Long id;
    private Boolean approvalStatus;

    public void setId(Long id) { this.id = id; }
    public void setApprovalStatus(Boolean approvalStatus) { this.approvalStatus = approvalStatus; }
}
