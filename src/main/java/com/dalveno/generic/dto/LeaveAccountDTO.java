package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's leave balance of one leave type for a year. */
public class LeaveAccountDTO implements Serializable {

    private Long id;
    private LeaveTypeDTO leaveType;
    private Integer year;
    private Double totalDays;
    private Double usedDays;
}
