/*
 * Data part of a visit details reply, holding one DoctorVisitDTO; the getter returns null if
 * unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitDetailsResponseData {

    private DoctorVisitDTO doctorVisit;

    public DoctorVisitDTO getDoctorVisit() {
        return doctorVisit;
    }
}
