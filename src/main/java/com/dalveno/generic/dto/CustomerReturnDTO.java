package com.dalveno.generic.dto;

import java.io.Serializable;

/** A customer's product return, as the approve call sends it. */
public class CustomerReturnDTO implements Serializable {

    private Long id;
    private Boolean isApproved;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
}
