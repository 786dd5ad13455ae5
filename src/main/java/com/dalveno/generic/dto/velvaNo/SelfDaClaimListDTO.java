/*
 * Mutable row of the user's claim list: the claim's id, its pelreRaId, the claim date as a String,
 * the total and a String approval status, each with a getter and a setter.
 */
package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** One of the user's daily allowance claims. */
public class SelfDaClaimListDTO implements Serializable {

    private Long id;
    private Long pelreRaId;
    private String claimDate;
    /**
     * Only the total is carried here, while the parts sit in the detail holder.
     */
    private Double totalAmount;
    private String approvalStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getPelreRaId() { return pelreRaId; }
    public void setPelreRaId(Long pelreRaId) { this.pelreRaId = pelreRaId; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
