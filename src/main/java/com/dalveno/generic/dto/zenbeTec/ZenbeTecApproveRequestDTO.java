/*
 * Names one payment by id and carries the decision on it; approved is a Boolean, so it can hold
 * true, false or no value.
 */
package com.dalveno.generic.dto.zenbeTec;

import java.io.Serializable;

/** Approves or rejects one gross payment. */
public class ZenbeTecApproveRequestDTO implements Serializable {

    private Long id;
    private Boolean approved;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Boolean getApproved() { return approved; }
    public void setApproved(Boolean approved) { this.approved = approved; }
}
