/*
 * Exposes a chemist id, balance and credit limit through getters only; the class offers no way to
 * set them.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A chemist's balance against its credit limit. */
public class ChemistBalanceDetailsDto implements Serializable {

    private Long chemistId;
    private Double balance;
    private Double creditLimit;

    public Long getChemistId() { return chemistId; }
    public Double getBalance() { return balance; }
    public Double getCreditLimit() { return creditLimit; }
}
