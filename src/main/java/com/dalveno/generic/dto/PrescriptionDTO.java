/*
 * Holds one captured prescription: the capture time and image, the market, type and user, the
 * doctor, institute and chamber, its product lines, and its forwarding and approval state. Each
 * accessor is a plain read or write of one field. Consistency among the flags, the reject reason
 * and the forward list is not enforced here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class PrescriptionDTO implements Serializable {

    private Long id;
    private String capturedAt;
    /**
     * The image is held as a String; nothing here states or checks its encoding.
     */
    private String image;
    private MarketDTO market;
    private PrescriptionTypeDTO prescriptionType;
    private UserDTO user;
    private DoctorDTO doctor;
    /**
     * Doctor, institute and chamber are independent references; nothing here requires any of them
     * or ties one to another.
     */
    private InstituteDTO institute;
    private ChamberDTO chamber;
    /**
     * Returned by reference, so changes to the returned list change this prescription's lines.
     */
    private List<PrescriptionDetailDTO> detailList;
    private String rejectReason;
    /**
     * forwardedBy, the forwarded flag and forwardList are set separately, so a caller that changes
     * one must update the others itself.
     */
    private UserDTO forwardedBy;
    /**
     * All four flags are boxed Booleans that start null, and unboxing a null one throws
     * NullPointerException.
     */
    private Boolean canEdit;
    private Boolean forwarded;
    private Boolean canApprove;
    private Boolean isApproved;
    private List<ApprovalDTO> forwardList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getCapturedAt() { return capturedAt; }
    public void setCapturedAt(String capturedAt) { this.capturedAt = capturedAt; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public PrescriptionTypeDTO getPrescriptionType() { return prescriptionType; }
    public void setPrescriptionType(PrescriptionTypeDTO prescriptionType) { this.prescriptionType = prescriptionType; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public InstituteDTO getInstitute() { return institute; }
    public void setInstitute(InstituteDTO institute) { this.institute = institute; }
    public ChamberDTO getChamber() { return chamber; }
    public void setChamber(ChamberDTO chamber) { this.chamber = chamber; }
    public List<PrescriptionDetailDTO> getDetailList() { return detailList; }
    public void setDetailList(List<PrescriptionDetailDTO> detailList) { this.detailList = detailList; }
    public String getRejectReason() { return rejectReason; }
    public void setRejectReason(String rejectReason) { this.rejectReason = rejectReason; }
    public UserDTO getForwardedBy() { return forwardedBy; }
    public void setForwardedBy(UserDTO forwardedBy) { this.forwardedBy = forwardedBy; }
    public Boolean getCanEdit() { return canEdit; }
    public void setCanEdit(Boolean canEdit) { this.canEdit = canEdit; }
    public Boolean getForwarded() { return forwarded; }
    public void setForwarded(Boolean forwarded) { this.forwarded = forwarded; }
    public Boolean getCanApprove() { return canApprove; }
    public void setCanApprove(Boolean canApprove) { this.canApprove = canApprove; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<ApprovalDTO> getForwardList() { return forwardList; }
    public void setForwardList(List<ApprovalDTO> forwardList) { this.forwardList = forwardList; }
}
