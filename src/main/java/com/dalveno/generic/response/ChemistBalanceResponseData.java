/*
 * Wraps the chemist balance details in a field named dto, not directly as data.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;

public class ChemistBalanceResponseData {

    private ChemistBalanceDetailsDto dto;

    public ChemistBalanceDetailsDto getDto() {
        return dto;
    }
}
