/*
 * Carries three sums of payments, one for each approval state. Each is a nullable Double, so a
 * reader should tell null apart from zero before adding or showing them.
 */
package com.dalveno.generic.dto.zenbeTec;

import java.io.Serializable;

/** The gross payments' totals by approval state. */
public class ZenbeTecTotalDTO implements Serializable {

    private Double approvedAmount;
    private Double pendingAmount;
    private Double rejectedAmount;

    public Double getApprovedAmount() { return approvedAmount; }
    public void setApprovedAmount(Double approvedAmount) { this.approvedAmount = approvedAmount; }
    public Double getPendingAmount() { return pendingAmount; }
    public void setPendingAmount(Double pendingAmount) { this.pendingAmount = pendingAmount; }
    public Double getRejectedAmount() { return rejectedAmount; }
    public void setRejectedAmount(Double rejectedAmount) { this.rejectedAmount = rejectedAmount; }
}
