/*
 * Holds one collected payment: the chemist, the users linked to it, the collection time, the
 * amount and its approval state. These are getter and setter pairs with no logic between them.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A payment collected from a chemist, as the payment server holds it. */
public class PaymentDTO implements Serializable {

    private Long id;
    private ChemistDTO chemist;
    /**
     * createdBy and user are set separately and may name the same user or different users.
     */
    private UserDTO createdBy;
    private UserDTO user;
    /**
     * The collection time is an unparsed String, stored as given.
     */
    private String collectionTime;
    private Double amount;
    /**
     * isApproved is a boxed flag kept apart from approvalList, and nothing here derives one from
     * the other, so an approved payment with an empty list, or the reverse, can be built.
     */
    private Boolean isApproved;
    private List<PaymentApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public ChemistDTO getChemist() { return chemist; }
    public void setChemist(ChemistDTO chemist) { this.chemist = chemist; }
    public UserDTO getCreatedBy() { return createdBy; }
    public void setCreatedBy(UserDTO createdBy) { this.createdBy = createdBy; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
    public String getCollectionTime() { return collectionTime; }
    public void setCollectionTime(String collectionTime) { this.collectionTime = collectionTime; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<PaymentApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<PaymentApprovalDTO> approvalList) { this.approvalList = approvalList; }
}
