/*
 * Holds one SynoRioDTO for a SynoRio details reply, getter only.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

public class SynoRioDetailsResponseData {

    private SynoRioDTO synoRio;

    public SynoRioDTO getSynoRio() {
        return synoRio;
    }
}
