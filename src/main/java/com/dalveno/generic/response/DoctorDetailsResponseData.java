/*
 * Data part of a doctor details reply; the getter returns null if unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

public class DoctorDetailsResponseData {

    private DoctorDTO doctor;

    public DoctorDTO getDoctor() {
        return doctor;
    }
}
