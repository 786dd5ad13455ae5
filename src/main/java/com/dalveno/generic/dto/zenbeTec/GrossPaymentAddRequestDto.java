/*
 * Bundles the fields needed to record one payment from a chemist: who paid, in which territory,
 * how much and when. Nothing here validates them, so the amount may be null, zero or negative.
 */
package com.dalveno.generic.dto.zenbeTec;

import java.io.Serializable;

/** A chemist's gross payment to record. */
public class GrossPaymentAddRequestDto implements Serializable {

    private Long chemistId;
    private Long territoryId;
    private Double amount;
    /**
     * The payment time is text; its format is not checked here.
     */
    private String paidAt;

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Long getTerritoryId() { return territoryId; }
    public void setTerritoryId(Long territoryId) { this.territoryId = territoryId; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public String getPaidAt() { return paidAt; }
    public void setPaidAt(String paidAt) { this.paidAt = paidAt; }
}
