/*
 * Mutable holder for one user's allowance of a month, keyed by id and userId, with the month and
 * year as separate Integers. It keeps the TA, DA and mileage parts beside a total and a String
 * approval status, each with a getter and a setter.
 */
package com.dalveno.generic.dto.norteTec;

import java.io.Serializable;

/** A user's monthly allowance: the month's TA, DA and mileage expense. */
public class NorteTecDetailsDTO implements Serializable {

    private Long id;
    private Long userId;
    /**
     * Month and year are boxed Integers, so either may be null, and no range is checked here.
     */
    private Integer month;
    private Integer year;
    private Double totalTa;
    private Double totalDa;
    private Double mileageExpense;
    /**
     * Stored apart from totalTa, totalDa and mileageExpense and never computed here, so changing a
     * part leaves the total as it was set.
     */
    private Double totalAmount;
    private String approvalStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }

    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }

    public Double getTotalTa() { return totalTa; }
    public void setTotalTa(Double totalTa) { this.totalTa = totalTa; }

    public Double getTotalDa() { return totalDa; }
    public void setTotalDa(Double totalDa) { this.totalDa = totalDa; }

    public Double getMileageExpense() { return mileageExpense; }
    public void setMileageExpense(Double mileageExpense) { this.mileageExpense = mileageExpense; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
