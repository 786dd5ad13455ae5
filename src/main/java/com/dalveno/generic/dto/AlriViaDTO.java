/*
 * Holds a weekend request. effectiveFrom and dayList can be read and set, while the id, user and
 * approval flag can only be read, and the note has no accessor here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A weekend request: the user's weekend days from a day on, and its approval state. */
public class AlriViaDTO implements Serializable {

    private Long id;
    private UserDTO user;
    private String effectiveFrom;
    private List<String> dayList;
    private String note;
    /**
     * Boolean rather than boolean, so it can be null as well as true or false.
     */
    private Boolean isApproved;

    public Long getId() { return id; }
    public UserDTO getUser() { return user; }
    public String getEffectiveFrom() { return effectiveFrom; }
    public void setEffectiveFrom(String effectiveFrom) { this.effectiveFrom = effectiveFrom; }
    public List<String> getDayList() { return dayList; }
    public void setDayList(List<String> dayList) { this.dayList = dayList; }
    public Boolean getIsApproved() { return isApproved; }
}
