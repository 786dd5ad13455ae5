/*
 * Holds three component totals and an overall totalAmount under an id, each with a plain getter
 * and setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's month of TA, DA and mileage expense. */
public class MonthlyTaDaAndMileageSummaryDTO implements Serializable {

    private Long id;
    private Double totalTa;
    private Double totalDa;
    private Double totalMileageExpense;
    /**
     * Not computed: setting totalTa 100.0, totalDa 50.0 and totalMileageExpense 30.0 leaves
     * totalAmount at whatever was set, or null, rather than 180.0.
     */
    private Double totalAmount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Double getTotalTa() { return totalTa; }
    public void setTotalTa(Double totalTa) { this.totalTa = totalTa; }

    public Double getTotalDa() { return totalDa; }
    public void setTotalDa(Double totalDa) { this.totalDa = totalDa; }

    public Double getTotalMileageExpense() { return totalMileageExpense; }
    public void setTotalMileageExpense(Double totalMileageExpense) { this.totalMileageExpense = totalMileageExpense; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
}
