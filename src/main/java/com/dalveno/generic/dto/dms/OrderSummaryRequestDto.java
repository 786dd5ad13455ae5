package com.dalveno.generic.dto.dms;

/** The period whose order summary tiles are asked for. */
public class OrderSummaryRequestDto {

    private String fromDate;
    private String toDate;

    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
}
