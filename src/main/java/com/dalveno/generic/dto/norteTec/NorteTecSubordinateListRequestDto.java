/*
 * Mutable filter in which month and year pick the period while marketId, roleId and userId narrow
 * it; all are boxed, so unset ones read as null.
 */
package com.dalveno.generic.dto.norteTec;

import java.io.Serializable;

/** Subordinates' monthly allowances of a month, of a market, role or user. */
public class NorteTecSubordinateListRequestDto implements Serializable {

    private Integer month;
    private Integer year;
    private Long marketId;
    private Long roleId;
    /**
     * Each of marketId, roleId and userId holds a single id, not a list.
     */
    private Long userId;

    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }

    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }

    public Long getMarketId() { return marketId; }
    public void setMarketId(Long marketId) { this.marketId = marketId; }

    public Long getRoleId() { return roleId; }
    public void setRoleId(Long roleId) { this.roleId = roleId; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
}
