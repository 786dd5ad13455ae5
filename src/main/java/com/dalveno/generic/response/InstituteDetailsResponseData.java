/*
 * Wraps one InstituteDTO; its getter is named getInstituteDTO, not after the field.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

public class InstituteDetailsResponseData {

    private InstituteDTO institute;

    public InstituteDTO getInstituteDTO() {
        return institute;
    }
}
