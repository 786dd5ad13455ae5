/*
 * Wraps one competitor product under a dto field, read with getDto.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

public class CompetitorProductDetailsResponseData {

    private CompetitorProductDTO dto;

    public CompetitorProductDTO getDto() {
        return dto;
    }
}
