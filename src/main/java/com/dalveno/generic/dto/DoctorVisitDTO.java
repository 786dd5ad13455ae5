/*
 * Carries one doctor visit as a mutable bean: the doctor and the user, the visit time as text,
 * approval state and remarks, and three child lists for detail lines, promised brands and
 * accompanying users. Every field has a plain getter and setter with no checks, so any field may
 * be null until it is set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class DoctorVisitDTO implements Serializable {

    private Long id;
    private DoctorDTO doctor;
    private UserDTO user;
    /**
     * Held as text; this class neither parses nor validates it, so its format is whatever the
     * writer and the reader agree on.
     */
    private String visitedAt;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null, as in if
     * (getIsApproved()), throws NullPointerException.
     */
    private Boolean isApproved;
    private String remarks;
    /**
     * getDetailList and setDetailList pass the same list reference through, so changes made to the
     * returned list change this visit.
     */
    private List<DoctorVisitDetailDTO> detailList;
    private List<DoctorVisitPromisedBrandDTO> promisedBrandList;
    private List<DoctorVisitAccompanyWithDTO> accompanyWithList;
    /**
     * Image references are plain strings: two identifiers and one URL, none of them checked or
     * resolved here.
     */
    private String giftImageId;
    private String sampleImageId;
    private String visitImageUrl;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public String getVisitedAt() { return visitedAt; }
    public void setVisitedAt(String visitedAt) { this.visitedAt = visitedAt; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public List<DoctorVisitDetailDTO> getDetailList() { return detailList; }
    public void setDetailList(List<DoctorVisitDetailDTO> detailList) { this.detailList = detailList; }
    public List<DoctorVisitPromisedBrandDTO> getPromisedBrandList() { return promisedBrandList; }
    public void setPromisedBrandList(List<DoctorVisitPromisedBrandDTO> promisedBrandList) { this.promisedBrandList = promisedBrandList; }
    public List<DoctorVisitAccompanyWithDTO> getAccompanyWithList() { return accompanyWithList; }
    public void setAccompanyWithList(List<DoctorVisitAccompanyWithDTO> accompanyWithList) { this.accompanyWithList = accompanyWithList; }
    public String getGiftImageId() { return giftImageId; }
    public void setGiftImageId(String giftImageId) { this.giftImageId = giftImageId; }
    public String getSampleImageId() { return sampleImageId; }
    public void setSampleImageId(String sampleImageId) { this.sampleImageId = sampleImageId; }
    public String getVisitImageUrl() { return visitImageUrl; }
    public void setVisitImageUrl(String visitImageUrl) { this.visitImageUrl = visitImageUrl; }
}
