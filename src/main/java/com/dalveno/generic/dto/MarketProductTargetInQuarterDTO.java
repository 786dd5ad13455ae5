/*
 * Holds the same figures as a monthly market-product target: market, product, month, year, and
 * target and achieved amount and quantity, each with a plain getter and setter. The class stores
 * no quarter number, so only month and year place a row in time.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A market's sales target of a product in one month of a quarter and what was achieved. */
public class MarketProductTargetInQuarterDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    private ProductDTO product;
    /**
     * Any Integer is accepted, including 0, 13 or null, since setMonth does no checking.
     */
    private Integer month;
    private Integer year;
    private Double targetAmount;
    private Double achievedAmount;
    /**
     * Quantities are Doubles, so fractional values such as 12.5 are kept, and null stays distinct
     * from 0.0.
     */
    private Double targetQuantity;
    private Double achievedQuantity;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }
    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }
    public Double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(Double targetAmount) { this.targetAmount = targetAmount; }
    public Double getAchievedAmount() { return achievedAmount; }
    public void setAchievedAmount(Double achievedAmount) { this.achievedAmount = achievedAmount; }
    public Double getTargetQuantity() { return targetQuantity; }
    public void setTargetQuantity(Double targetQuantity) { this.targetQuantity = targetQuantity; }
    public Double getAchievedQuantity() { return achievedQuantity; }
    public void setAchievedQuantity(Double achievedQuantity) { this.achievedQuantity = achievedQuantity; }
}
