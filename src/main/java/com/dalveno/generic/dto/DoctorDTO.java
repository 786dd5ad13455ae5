/*
 * Holds a doctor's id, name and code plus three lists: product brands, chambers and degrees. Each
 * ChamberDTO points back to its doctor, so a doctor and its chambers can form a cycle.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class DoctorDTO implements Serializable {

    private Long id;
    private String name;
    private String code;
    /**
     * The brand and chamber lists have getters only; only the degree list can be replaced.
     */
    private List<DoctorBrandDTO> doctorBrandList;
    private List<ChamberDTO> chamberList;
    private List<DoctorDegreeDTO> doctorDegreeList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public List<DoctorBrandDTO> getDoctorBrandList() { return doctorBrandList; }
    public void setCode(String code) { this.code = code; }
    public List<ChamberDTO> getChamberList() { return chamberList; }
    public List<DoctorDegreeDTO> getDoctorDegreeList() { return doctorDegreeList; }
    public void setDoctorDegreeList(List<DoctorDegreeDTO> doctorDegreeList) { this.doctorDegreeList = doctorDegreeList; }
}
