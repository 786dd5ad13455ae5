/*
 * Ties a doctor-degree record id to the AcademicDegreeDTO it names; both fields have a getter and
 * setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One of a doctor's academic degrees. */
public class DoctorDegreeDTO implements Serializable {

    private Long id;
    private AcademicDegreeDTO degree;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public AcademicDegreeDTO getDegree() { return degree; }
    public void setDegree(AcademicDegreeDTO degree) { this.degree = degree; }
}
