package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** Whose plan, of which month or days, is approved (true), rejected (false) or reset (null). */
public class ApprovePlanDTO implements Serializable {

    private Integer month;
    private Integer year;
    private UserDTO user;
    private Boolean approved;
    private List<String> dateList;

    public void setMonth(Integer month) { this.month = month; }
    public void setYear(Integer year) { this.year = year; }
    public void setUser(UserDTO user) { this.user = user; }
    public void setApproved(Boolean approved) { this.approved = approved; }
    public void setDateList(List<String> dateList) { this.dateList = dateList; }
}
