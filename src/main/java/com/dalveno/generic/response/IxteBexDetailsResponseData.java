/*
 * Wraps one IxteBexDTO; the getter returns null if unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexDTO;

public class IxteBexDetailsResponseData {

    private IxteBexDTO ixteBex;

    public IxteBexDTO getIxteBex() {
        return ixteBex;
    }
}
