package com.dalveno.generic.dto;

import java.io.Serializable;

/** How many days of a period a user was present, late, on short leave, absent, on leave or on holiday. */
public class UserAttendanceReportDTO implements Serializable {

    private Integer present;
    private Integer late;
    private Integer shortLeave;
    private Integer absent;
    private Integer leave;
    private Integer holiday;

    public Integer getPresent() { return present; }
    public Integer getLate() { return late; }
    public Integer getShortLeave() { return shortLeave; }
    public Integer getAbsent() { return absent; }
    public Integer getLeave() { return leave; }
    public Integer getHoliday() { return holiday; }
}
