/*
 * Pairs a record id with the decision, and approved is a boxed Boolean, so it can also be null.
 */
package com.dalveno.generic.dto.norteTec;

import java.io.Serializable;

/** An approver's decision on a monthly allowance. */
public class NorteTecApproveRequestDTO implements Serializable {

    private Long id;
    private Boolean approved;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Boolean getApproved() { return approved; }
    public void setApproved(Boolean approved) { this.approved = approved; }
}
