/*
 * Holds one row of an approver's list of subordinate claims. The row carries ids, the claiming
 * user's name, code, role and picture link, and the claim's date, total and status. Each field is
 * a nullable object set through its own setter, with no checks and no derived values.
 */
package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** A subordinate's daily allowance claim as an approver's list shows it. */
public class SubordinateDaClaimListDto implements Serializable {

    /**
     * Three separate ids are kept side by side; nothing here ties one to another, so a caller must
     * pick the one its call needs.
     */
    private Long id;
    private Long itemId;
    private Long pelreRaId;
    private Long userId;
    private String userName;
    private String userCode;
    private String userRole;
    private String userImageUrl;
    /**
     * The claim date stays as text in whatever format it arrived.
     */
    private String claimDate;
    /**
     * A Double that can be null and is subject to floating-point rounding when sums are formed.
     */
    private Double totalAmount;
    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    private String approvalStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getItemId() { return itemId; }
    public void setItemId(Long itemId) { this.itemId = itemId; }

    public Long getPelreRaId() { return pelreRaId; }
    public void setPelreRaId(Long pelreRaId) { this.pelreRaId = pelreRaId; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }

    public String getUserRole() { return userRole; }
    public void setUserRole(String userRole) { this.userRole = userRole; }

    public String getUserImageUrl() { return userImageUrl; }
    public void setUserImageUrl(String userImageUrl) { this.userImageUrl = userImageUrl; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
