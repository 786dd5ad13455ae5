/*
 * List row for an approver: the record's id, the subordinate's id, name, code and role, the month
 * and year, a total and a String approval status, all read and written through paired getters and
 * setters. Unlike the detail holder, it carries no TA, DA or mileage breakdown.
 */
package com.dalveno.generic.dto.norteTec;

import java.io.Serializable;

/** A subordinate's monthly allowance as an approver's list shows it. */
public class NorteTecSubordinateDto implements Serializable {

    /**
     * id and userId are separate keys: the first names the row's record, the second the user.
     */
    private Long id;
    private Long userId;
    private String userName;
    private String userCode;
    /**
     * The role comes as a String here, whereas the list request filters by a Long roleId.
     */
    private String userRole;
    private Integer month;
    private Integer year;
    private Double totalAmount;
    private String approvalStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }

    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }

    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }

    public String getUserRole() { return userRole; }
    public void setUserRole(String userRole) { this.userRole = userRole; }
}
