/*
 * Mutable holder of what a day's claim would be worth, keyed by pelreRaId and a String date. It
 * carries the daily, holiday and DCR allowances and a per-kilo allowance as boxed Doubles, plus an
 * attendance flag, each with a getter and a setter.
 */
package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** What a day's daily allowance claim would get: the daily, holiday and DCR allowances and the allowance per kilometre. */
public class DaClaimSuggestionsDTO implements Serializable {

    /**
     * A Long reference that the user's claim list rows also carry.
     */
    private Long pelreRaId;
    private String date;
    private Double dailyAllowance;
    private Double holidayAllowance;
    private Double dcrAllowance;
    private Double allowancePerKilo;
    /**
     * A primitive boolean, so unlike the Double fields it is never null and reads false until set.
     */
    private boolean attendance;

    public Long getPelreRaId() { return pelreRaId; }
    public void setPelreRaId(Long pelreRaId) { this.pelreRaId = pelreRaId; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public Double getDailyAllowance() { return dailyAllowance; }
    public void setDailyAllowance(Double dailyAllowance) { this.dailyAllowance = dailyAllowance; }

    public Double getHolidayAllowance() { return holidayAllowance; }
    public void setHolidayAllowance(Double holidayAllowance) { this.holidayAllowance = holidayAllowance; }

    public Double getDcrAllowance() { return dcrAllowance; }
    public void setDcrAllowance(Double dcrAllowance) { this.dcrAllowance = dcrAllowance; }

    public Double getAllowancePerKilo() { return allowancePerKilo; }
    public void setAllowancePerKilo(Double allowancePerKilo) { this.allowancePerKilo = allowancePerKilo; }

    /** Whether the user's attendance was given that day. */
    public boolean isAttendance() { return attendance; }
    public void setAttendance(boolean attendance) { this.attendance = attendance; }
}
