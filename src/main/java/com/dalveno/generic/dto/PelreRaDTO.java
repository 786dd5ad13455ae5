/*
 * Holds one claim record: the user, market and tour type as BaseEntityDTO references, the claim
 * date as a String, two Double amounts, a note, and approval state with its ApprovalDTO list. Each
 * accessor only reads or writes its own field.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A TA/DA claim: its user, market, tour type, day, TA and DA amounts and approvals. */
public class PelreRaDTO implements Serializable {

    private Long id;
    /**
     * All three slots use the generic BaseEntityDTO type, so any BaseEntityDTO can be placed in
     * each one.
     */
    private BaseEntityDTO user;
    private BaseEntityDTO market;
    private BaseEntityDTO tourType;
    /**
     * Stored as given; no date format is checked here.
     */
    private String claimDate;
    /**
     * The two amounts are independent boxed Doubles. Nothing here adds them or treats null as
     * zero.
     */
    private Double ta;
    private Double da;
    private String note;
    /**
     * The two flags are independent and neither is derived from approvalList. Both start null.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    private List<ApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public BaseEntityDTO getUser() { return user; }
    public void setUser(BaseEntityDTO user) { this.user = user; }

    public BaseEntityDTO getMarket() { return market; }
    public void setMarket(BaseEntityDTO market) { this.market = market; }

    public BaseEntityDTO getTourType() { return tourType; }
    public void setTourType(BaseEntityDTO tourType) { this.tourType = tourType; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getTa() { return ta; }
    public void setTa(Double ta) { this.ta = ta; }

    public Double getDa() { return da; }
    public void setDa(Double da) { this.da = da; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }

    public Boolean getCanApprove() { return canApprove; }
    public void setCanApprove(Boolean canApprove) { this.canApprove = canApprove; }

    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<ApprovalDTO> approvalList) { this.approvalList = approvalList; }
}
