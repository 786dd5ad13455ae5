package com.dalveno.generic.dto;

import java.io.Serializable;

/** A chemist's balance of returned goods, which a payment may adjust. */
public class ChemistReturnBalanceDTO implements Serializable {

    private Long chemistId;
    private Double available;

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Double getAvailable() { return available; }
    public void setAvailable(Double available) { this.available = available; }
}
