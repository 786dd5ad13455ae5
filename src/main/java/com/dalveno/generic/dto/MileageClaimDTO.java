/*
 * Carries one mileage claim: id and guid, claimant and market, the claim date as text, distance
 * and money amounts, a meter reading with an image reference, a note, the transport, approval
 * flags and approval entries. Every field has a plain getter and setter, and none is checked or
 * derived from another.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A mileage claim: the distance, meter reading and photo, transport and approvals. */
public class MileageClaimDTO implements Serializable {

    private Long id;
    private String guid;
    private BaseEntityDTO user;
    private MarketDTO market;
    private String claimDate;
    /**
     * mileage and expense are stored separately, and the class holds no rate, so a mileage of 40.0
     * does not produce any expense here.
     */
    private Double mileage;
    private Double expense;
    /**
     * Kept apart from mileage; nothing here subtracts one reading from another to get a distance.
     */
    private Double meterReading;
    private String meterImage;
    private String note;
    private TransportDTO transport;
    /**
     * Boxed Booleans: a null in either, unboxed in a condition, throws NullPointerException.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    /**
     * Stored and returned as the same list reference, so edits to the returned list change this
     * claim.
     */
    private List<ApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }

    public BaseEntityDTO getUser() { return user; }
    public void setUser(BaseEntityDTO user) { this.user = user; }

    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getMileage() { return mileage; }
    public void setMileage(Double mileage) { this.mileage = mileage; }

    public Double getExpense() { return expense; }
    public void setExpense(Double expense) { this.expense = expense; }

    public Double getMeterReading() { return meterReading; }
    public void setMeterReading(Double meterReading) { this.meterReading = meterReading; }

    public String getMeterImage() { return meterImage; }
    public void setMeterImage(String meterImage) { this.meterImage = meterImage; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

    public TransportDTO getTransport() { return transport; }
    public void setTransport(TransportDTO transport) { this.transport = transport; }

    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }

    public Boolean getCanApprove() { return canApprove; }
    public void setCanApprove(Boolean canApprove) { this.canApprove = canApprove; }

    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<ApprovalDTO> approvalList) { this.approvalList = approvalList; }
}
