package com.dalveno.generic.dto.velvaNo;

import java.io.Serializable;

/** The day whose daily allowance a user is about to claim. */
public class DaClaimDetailsRequestDTO implements Serializable {

    private String date;
    private Long userId;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
}
