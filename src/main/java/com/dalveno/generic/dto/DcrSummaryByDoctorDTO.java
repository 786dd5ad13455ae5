/*
 * One row of a DCR summary grouped by doctor: the doctor and how many visits were counted for that
 * doctor.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DcrSummaryByDoctorDTO implements Serializable {

    private DoctorDTO doctor;
    /**
     * Boxed Integer, so null is distinct from zero.
     */
    private Integer visitCount;

    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public Integer getVisitCount() { return visitCount; }
    public void setVisitCount(Integer visitCount) { this.visitCount = visitCount; }
}
