/*
 * Holds one PrescriptionDTO for a prescription details reply, exposed only through a getter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

public class PrescriptionDetailsResponseData {

    private PrescriptionDTO prescription;

    public PrescriptionDTO getPrescription() {
        return prescription;
    }
}
