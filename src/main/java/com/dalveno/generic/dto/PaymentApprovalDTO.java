/*
 * Records one approval entry of a payment as an id, the approving user and a creation time.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One approval step of a payment: who approved it and when. */
public class PaymentApprovalDTO implements Serializable {

    private Long id;
    private UserDTO approvedBy;
    /**
     * Kept as text exactly as set; nothing here parses or checks its format.
     */
    private String createdAt;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public UserDTO getApprovedBy() { return approvedBy; }
    public void setApprovedBy(UserDTO approvedBy) { this.approvedBy = approvedBy; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
}
