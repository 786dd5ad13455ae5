/*
 * Mutable holder for one LanteRixDTO, with a getter and a setter over a single field.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;

/** An expense claim. */
public class LanteRixDetailsResponseData {

    private LanteRixDTO lanteRix;

    public LanteRixDTO getLanteRix() { return lanteRix; }
    /**
     * Replaces the held claim; passing null clears it.
     */
    public void setLanteRix(LanteRixDTO lanteRix) { this.lanteRix = lanteRix; }
}
