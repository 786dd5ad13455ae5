/*
 * Pairs a market and a date with a target amount and the amount achieved, all as plain get/set
 * properties.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A market's sales target of one day and what was achieved. */
public class DailySalesTargetDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    /**
     * A string date, not parsed here.
     */
    private String targetDate;
    /**
     * Both amounts are boxed Doubles and may be null. A rate, such as 800 achieved against a 1000
     * target giving 80%, is not computed in this class.
     */
    private Double targetAmount;
    private Double achievedAmount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public String getTargetDate() { return targetDate; }
    public void setTargetDate(String targetDate) { this.targetDate = targetDate; }
    public Double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(Double targetAmount) { this.targetAmount = targetAmount; }
    public Double getAchievedAmount() { return achievedAmount; }
    public void setAchievedAmount(Double achievedAmount) { this.achievedAmount = achievedAmount; }
}
