/*
 * Mutable leave request keyed by a server id and a client guid. It names the user and the leave
 * type and spans fromDate to toDate as strings. The guid can be set but not read here. The user,
 * creation time, approval flag and approval list can only be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A user's leave request: its type, its days (yyyy-MM-dd), a note and its approval state. */
public class UserLeaveDTO implements Serializable {

    private Long id;
    private String guid;
    private UserDTO user;
    private LeaveTypeDTO leaveType;
    /**
     * If the fixed-width year-month-day format holds, String.compareTo orders these texts the same
     * way as the dates, so fromDate and toDate can be checked against each other without parsing.
     */
    private String fromDate;
    private String toDate;
    private String note;
    private String createdAt;
    private Boolean isApproved;
    private List<ApprovalDTO> approvalList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setGuid(String guid) { this.guid = guid; }
    public UserDTO getUser() { return user; }
    public LeaveTypeDTO getLeaveType() { return leaveType; }
    public void setLeaveType(LeaveTypeDTO leaveType) { this.leaveType = leaveType; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getCreatedAt() { return createdAt; }
    public Boolean getIsApproved() { return isApproved; }
    public List<ApprovalDTO> getApprovalList() { return approvalList; }
}
