package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

/** Whose location timeline to fetch, and for which day. */
public class UserTimeLineRequestDto implements Serializable {

    private Long userId;
    private String date;

    public void setUserId(Long userId) { this.userId = userId; }
    public void setDate(String date) { this.date = date; }
}
