/*
 * Wraps the return balance in a dto field; because it is serializable and has a setter, it can be
 * built and stored as well as read.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import java.io.Serializable;

/** The balance of a return-balance reply. */
public class ChemistReturnBalanceBalanceResponseData implements Serializable {

    private ChemistReturnBalanceDTO dto;

    public ChemistReturnBalanceDTO getDto() { return dto; }
    public void setDto(ChemistReturnBalanceDTO dto) { this.dto = dto; }
}
