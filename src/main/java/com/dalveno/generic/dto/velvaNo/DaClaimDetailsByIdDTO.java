/*
 * Mutable detail of one claim: the claimant's name and code, the date as a String, the distance
 * travelled, four money parts (daily, holiday and DCR allowance and mileage expense), a total and
 * a String status, each with a getter and a setter.
 */
package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** A daily allowance claim with its amounts and approval status. */
public class DaClaimDetailsByIdDTO implements Serializable {

    private Long id;
    private String userName;
    private String userCode;
    private String claimDate;
    /**
     * travelMileage is a distance while mileageExpense is money, and the two are kept apart.
     */
    private Double travelMileage;
    /**
     * The allowances, mileage expense and total are boxed Doubles, so any of them may be null.
     */
    private Double dailyAllowance;
    private Double holidayAllowance;
    private Double dcrAllowance;
    private Double mileageExpense;
    /**
     * The total is stored as set and nothing here adds the parts; with 300.0 daily, 0.0 holiday,
     * 50.0 DCR and 120.0 mileage expense, this class still returns whatever totalAmount was given,
     * not 470.0.
     */
    private Double totalAmount;
    private String approvalStatus;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getTravelMileage() { return travelMileage; }
    public void setTravelMileage(Double travelMileage) { this.travelMileage = travelMileage; }

    public Double getDailyAllowance() { return dailyAllowance; }
    public void setDailyAllowance(Double dailyAllowance) { this.dailyAllowance = dailyAllowance; }

    public Double getHolidayAllowance() { return holidayAllowance; }
    public void setHolidayAllowance(Double holidayAllowance) { this.holidayAllowance = holidayAllowance; }

    public Double getDcrAllowance() { return dcrAllowance; }
    public void setDcrAllowance(Double dcrAllowance) { this.dcrAllowance = dcrAllowance; }

    public Double getMileageExpense() { return mileageExpense; }
    public void setMileageExpense(Double mileageExpense) { this.mileageExpense = mileageExpense; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
