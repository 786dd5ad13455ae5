package com.dalveno.generic.dto;

import java.io.Serializable;

/** For one market: how many users it has and how many of them gave attendance. */
public class AttendanceSummaryByMarketDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    private Integer userCount;
    private Integer attendedCount;

    public MarketDTO getMarket() { return market; }
    public Integer getUserCount() { return userCount; }
    public Integer getAttendedCount() { return attendedCount; }
}
