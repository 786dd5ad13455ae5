/*
 * Nests the chemist under a chemist field rather than as the data itself.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

public class ChemistDetailsResponseData {

    private ChemistDTO chemist;

    public ChemistDTO getChemist() {
        return chemist;
    }
}
