/*
 * Mutable visit record: who made it, to which chemist, of which visit type, when, its approval
 * state, the values entered for the type's fields and the approvals it went through. Every field
 * has a getter and setter. The lists are stored as passed, not copied. The creation time is kept
 * as unparsed text.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class VisitDTO implements Serializable {

    private Long id;
    private VisitTypeDTO visitType;
    private ChemistDTO chemist;
    private UserDTO user;
    private String createdAt;
    private Boolean isApproved;
    /**
     * Each entry pairs a visit-type field with its entered value; entries keep the order of the
     * list that was set.
     */
    private List<VisitFieldDTO> fieldList;
    private List<ApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public VisitTypeDTO getVisitType() { return visitType; }
    public void setVisitType(VisitTypeDTO visitType) { this.visitType = visitType; }
    public ChemistDTO getChemist() { return chemist; }
    public void setChemist(ChemistDTO chemist) { this.chemist = chemist; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<VisitFieldDTO> getFieldList() { return fieldList; }
    public void setFieldList(List<VisitFieldDTO> fieldList) { this.fieldList = fieldList; }
    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<ApprovalDTO> approvalList) { this.approvalList = approvalList; }
}
