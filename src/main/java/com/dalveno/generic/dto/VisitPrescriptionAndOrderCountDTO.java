/*
 * Mutable tally made of an id, three boxed Integer counts and an order amount held as a Double.
 * Each field has a getter and setter and starts null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's visits, prescriptions and orders of a day. */
public class VisitPrescriptionAndOrderCountDTO implements Serializable {

    private Long id;
    private Integer doctorVisitCount;
    private Integer prescriptionCount;
    private Integer orderCount;
    /**
     * The amount is a Double while the count is an Integer, so an average order is orderAmount /
     * orderCount, for example 1500.0 / 3 = 500.0. Check that the count is neither null nor zero
     * first.
     */
    private Double orderAmount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Integer getDoctorVisitCount() { return doctorVisitCount; }
    public void setDoctorVisitCount(Integer doctorVisitCount) { this.doctorVisitCount = doctorVisitCount; }

    public Integer getPrescriptionCount() { return prescriptionCount; }
    public void setPrescriptionCount(Integer prescriptionCount) { this.prescriptionCount = prescriptionCount; }

    public Integer getOrderCount() { return orderCount; }
    public void setOrderCount(Integer orderCount) { this.orderCount = orderCount; }

    public Double getOrderAmount() { return orderAmount; }
    public void setOrderAmount(Double orderAmount) { this.orderAmount = orderAmount; }
}
