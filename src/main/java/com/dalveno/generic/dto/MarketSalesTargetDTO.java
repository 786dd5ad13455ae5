/*
 * Holds a market's target and achieved amounts for a month and year, with no product or quantity,
 * and gives each field a plain getter and setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A market's sales target of a month and what was achieved. */
public class MarketSalesTargetDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    /**
     * Any Integer is accepted, including 0, 13 or null; nothing here fixes how months are
     * numbered.
     */
    private Integer month;
    private Integer year;
    /**
     * Nothing is derived: an achievedAmount of 1200.0 next to a targetAmount of 1000.0 is kept as
     * is, above target.
     */
    private Double targetAmount;
    private Double achievedAmount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }
    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }
    public Double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(Double targetAmount) { this.targetAmount = targetAmount; }
    public Double getAchievedAmount() { return achievedAmount; }
    public void setAchievedAmount(Double achievedAmount) { this.achievedAmount = achievedAmount; }
}
