/*
 * Carries one expense claim: an id and a guid, the claim date as text, its ExpenseTypeDTO and
 * claimant, the amount, an image reference and a note, the approval state and a canApprove flag,
 * the filled fields, and the approval entries. Every field has a plain getter and setter with no
 * checks. Nothing here ties infoList entries to the fields returned by expenseType.getFieldList().
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** An expense claim: its type, amount, fields, image and approvals. */
public class LanteRixDTO implements Serializable {

    private Long id;
    /**
     * A second identifier alongside id; both are stored as given and neither is generated in this
     * class.
     */
    private String guid;
    private String claimDate;
    private ExpenseTypeDTO expenseType;
    private BaseEntityDTO user;
    /**
     * Boxed Double, so null and 0.0 are distinct values here.
     */
    private Double expense;
    private String image;
    private String note;
    /**
     * Both flags are boxed Booleans; a null unboxed in a condition throws NullPointerException.
     */
    private Boolean isApproved;
    private Boolean canApprove;
    /**
     * The list references are stored and returned as they are, so edits made through a getter's
     * result change this claim.
     */
    private List<ExpenseInfoDTO> infoList;
    private List<ApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public ExpenseTypeDTO getExpenseType() { return expenseType; }
    public void setExpenseType(ExpenseTypeDTO expenseType) { this.expenseType = expenseType; }

    public BaseEntityDTO getUser() { return user; }
    public void setUser(BaseEntityDTO user) { this.user = user; }

    public Double getExpense() { return expense; }
    public void setExpense(Double expense) { this.expense = expense; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }

    public Boolean getCanApprove() { return canApprove; }
    public void setCanApprove(Boolean canApprove) { this.canApprove = canApprove; }

    public List<ExpenseInfoDTO> getInfoList() { return infoList; }
    public void setInfoList(List<ExpenseInfoDTO> infoList) { this.infoList = infoList; }

    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public void setApprovalList(List<ApprovalDTO> approvalList) { this.approvalList = approvalList; }
}
