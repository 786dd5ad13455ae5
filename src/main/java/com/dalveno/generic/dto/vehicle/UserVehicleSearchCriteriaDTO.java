package com.dalveno.generic.dto.vehicle;

import java.io.Serializable;

/** Which vehicles to list: ACTIVE or PENDING ones. */
public class UserVehicleSearchCriteriaDTO implements Serializable {

    private String statusFilter;

    public void setStatusFilter(String statusFilter) { this.statusFilter = statusFilter; }
}
