package com.dalveno.generic.dto;

import java.io.Serializable;

/** Doctor orders of one doctor in a period: how many and for how much. */
public class IxteBexSummaryReportDTO implements Serializable {

    private Long id;
    private DoctorDTO doctor;
    private Long count;
    private Double amount;

    public DoctorDTO getDoctor() { return doctor; }
    public Long getCount() { return count; }
    public Double getAmount() { return amount; }
}
