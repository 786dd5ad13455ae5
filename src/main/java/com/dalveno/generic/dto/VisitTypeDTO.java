/*
 * Holds one visit type: its id and name, three flags saying whether a visit of this type needs a
 * customer, a doctor or a site, and the list of extra fields it carries. It has plain getters and
 * setters only, and nothing is checked or defaulted.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class VisitTypeDTO implements Serializable {

    private Long id;
    private String name;
    /**
     * These three flags are boxed Booleans, so each may be null when unset, and a caller must
     * handle null before unboxing it.
     */
    private Boolean customerRequired;
    private Boolean doctorRequired;
    private Boolean siteRequired;
    private List<VisitTypeFieldDTO> fieldList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean getCustomerRequired() { return customerRequired; }
    public void setCustomerRequired(Boolean customerRequired) { this.customerRequired = customerRequired; }
    public Boolean getDoctorRequired() { return doctorRequired; }
    public void setDoctorRequired(Boolean doctorRequired) { this.doctorRequired = doctorRequired; }
    public Boolean getSiteRequired() { return siteRequired; }
    public void setSiteRequired(Boolean siteRequired) { this.siteRequired = siteRequired; }
    public List<VisitTypeFieldDTO> getFieldList() { return fieldList; }
    public void setFieldList(List<VisitTypeFieldDTO> fieldList) { this.fieldList = fieldList; }
}
