/*
 * Holds an approval record (who approved it, the note given and when it was created), all
 * read-only here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ApprovalDTO implements Serializable {

    private UserDTO approvedBy;
    private String approvalNote;
    private String createdAt;

    public UserDTO getApprovedBy() { return approvedBy; }
    public String getApprovalNote() { return approvalNote; }
    public String getCreatedAt() { return createdAt; }
}
