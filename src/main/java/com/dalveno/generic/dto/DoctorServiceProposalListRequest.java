package com.dalveno.generic.dto;

import java.io.Serializable;

/** The criteria of the service-proposal list: a range of months, yyyy-MM. */
public class DoctorServiceProposalListRequest implements Serializable {

    private String fromMonthString;
    private String toMonthString;

    public void setFromMonthString(String fromMonthString) { this.fromMonthString = fromMonthString; }
    public void setToMonthString(String toMonthString) { this.toMonthString = toMonthString; }
}
