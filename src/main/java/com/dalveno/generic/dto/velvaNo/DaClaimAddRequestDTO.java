package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** A daily allowance claim for a day: the day and the distance travelled. */
public class DaClaimAddRequestDTO implements Serializable {

    private String date;
    private Double travelMileage;
    private String note;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public Double getTravelMileage() { return travelMileage; }
    public void setTravelMileage(Double travelMileage) { this.travelMileage = travelMileage; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
