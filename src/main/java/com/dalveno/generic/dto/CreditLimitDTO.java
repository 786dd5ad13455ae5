package com.dalveno.generic.dto;

import java.io.Serializable;

/** The user's credit limit, what is due and what is booked against it. */
public class CreditLimitDTO implements Serializable {

    private Double creditLimit;
    private Double due;
    private Double bookedAmount;

    public Double getCreditLimit() { return creditLimit; }
    public void setCreditLimit(Double creditLimit) { this.creditLimit = creditLimit; }
    public Double getDue() { return due; }
    public void setDue(Double due) { this.due = due; }
    public Double getBookedAmount() { return bookedAmount; }
    public void setBookedAmount(Double bookedAmount) { this.bookedAmount = bookedAmount; }
}
