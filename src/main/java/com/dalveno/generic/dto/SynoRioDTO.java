/*
 * Serializable, fully mutable record that links a user to a doctor, an institute and a department.
 * It also holds a creation time kept as text, an rxCount integer, an approval state and an
 * approval list. Every field has both a getter and a setter, so the same object serves for reading
 * and for building one to send. Every field is a boxed or reference type and stays null until set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class SynoRioDTO implements Serializable {

    private Long id;
    private UserDTO user;
    private String createdAt;
    /**
     * Boxed Integer: it may be null, so arithmetic on it needs a null check to avoid a
     * NullPointerException on unboxing.
     */
    private Integer rxCount;
    private Boolean isApproved;
    /**
     * The setter keeps the caller's list, not a copy, so changing that list afterwards changes
     * this record.
     */
    private List<ApprovalDTO> approvalList;
    private DoctorDTO doctor;
    private InstituteDTO institute;
    private InstituteDepartmentDTO department;
    private String seenFrom;
    /**
     * canApprove is kept apart from isApproved; each may be null, and null is distinct from false.
     */
    private Boolean canApprove;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public Integer getRxCount() { return rxCount; }
    public void setRxCount(Integer rxCount) { this.rxCount = rxCount; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<ApprovalDTO> approvalList) { this.approvalList = approvalList; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public InstituteDTO getInstitute() { return institute; }
    public void setInstitute(InstituteDTO institute) { this.institute = institute; }
    public InstituteDepartmentDTO getDepartment() { return department; }
    public void setDepartment(InstituteDepartmentDTO department) { this.department = department; }
    public String getSeenFrom() { return seenFrom; }
    public void setSeenFrom(String seenFrom) { this.seenFrom = seenFrom; }
    public Boolean getCanApprove() { return canApprove; }
    public void setCanApprove(Boolean canApprove) { this.canApprove = canApprove; }
}
