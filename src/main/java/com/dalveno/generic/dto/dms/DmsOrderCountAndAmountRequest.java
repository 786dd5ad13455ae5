package com.dalveno.generic.dto.dms;

/** The day whose order count and amount are asked for. */
public class DmsOrderCountAndAmountRequest {

    private String date;

    public void setDate(String date) { this.date = date; }
}
