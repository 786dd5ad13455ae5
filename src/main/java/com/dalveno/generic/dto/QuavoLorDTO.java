/*
 * Holds one QuavoLor record: the user, doctor and market it belongs to, its type, an image String,
 * a creation time, an approval flag, and two child lists of detail lines and accompanying users.
 * Each accessor reads or writes one field with no checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class QuavoLorDTO implements Serializable {

    private Long id;
    private UserDTO user;
    private DoctorDTO doctor;
    private MarketDTO market;
    private QuavoLorTypeDTO quavoLorType;
    private String image;
    /**
     * Like image, this is an unparsed String kept exactly as it was set.
     */
    private String createdAt;
    /**
     * A boxed flag that starts null.
     */
    private Boolean isApproved;
    /**
     * Both lists are stored and returned by reference, so a caller that edits a returned list
     * edits this record; either list may be null.
     */
    private List<QuavoLorDetailDTO> detailList;
    private List<QuavoLorAccompanyWithDTO> accompanyWithList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public QuavoLorTypeDTO getQuavoLorType() { return quavoLorType; }
    public void setQuavoLorType(QuavoLorTypeDTO quavoLorType) { this.quavoLorType = quavoLorType; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<QuavoLorDetailDTO> getDetailList() { return detailList; }
    public void setDetailList(List<QuavoLorDetailDTO> detailList) { this.detailList = detailList; }
    public List<QuavoLorAccompanyWithDTO> getAccompanyWithList() { return accompanyWithList; }
    public void setAccompanyWithList(List<QuavoLorAccompanyWithDTO> accompanyWithList) { this.accompanyWithList = accompanyWithList; }
}
