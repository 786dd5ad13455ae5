/*
 * Body for an approve or disapprove call, with setters only: an id with its decision and note,
 * plus a list of further bodies of the same type.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ApproveDisapproveDTO implements Serializable {

    private Long id;
    private Boolean isApproved;
    /**
     * Nests the same type, so one body can carry several id and decision pairs.
     */
    private List<ApproveDisapproveDTO> list;
    private String approvalNote;

    public void setId(Long id) { this.id = id; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public void setList(List<ApproveDisapproveDTO> list) { this.list = list; }
    public void setApprovalNote(String approvalNote) { this.approvalNote = approvalNote; }
}
