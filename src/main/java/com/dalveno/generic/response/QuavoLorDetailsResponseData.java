/*
 * Holds one QuavoLorDTO for a QuavoLor details reply, getter only.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;

public class QuavoLorDetailsResponseData {

    private QuavoLorDTO quavoLor;

    public QuavoLorDTO getQuavoLor() {
        return quavoLor;
    }
}
