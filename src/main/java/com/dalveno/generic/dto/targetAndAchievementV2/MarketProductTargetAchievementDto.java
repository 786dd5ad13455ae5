/*
 * Mutable row pairing a market and a product, as MarketDTO and ProductDTO, with a year and month
 * and two target/achieved pairs, one for amount and one for quantity. Each field has a getter and
 * a setter.
 */
package com.dalveno.generic.dto.targetAndAchievementV2;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import java.io.Serializable;

/** One market and product's target of a month and what was achieved. */
public class MarketProductTargetAchievementDto implements Serializable {

    private Long id;
    private MarketDTO market;
    private ProductDTO product;
    /**
     * Year and month are separate boxed Integers, so either may be null, and the month's range is
     * not checked here.
     */
    private Integer year;
    private Integer month;
    /**
     * Targets and achievements are stored side by side with no ratio computed; for example,
     * targetAmount 200.0 and achievedAmount 150.0 stay as given, and a caller wanting the share
     * divides them, 150.0 / 200.0 = 0.75.
     */
    private Double targetAmount;
    private Double achievedAmount;
    private Double targetQuantity;
    private Double achievedQuantity;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }
    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }
    public Double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(Double targetAmount) { this.targetAmount = targetAmount; }
    public Double getAchievedAmount() { return achievedAmount; }
    public void setAchievedAmount(Double achievedAmount) { this.achievedAmount = achievedAmount; }
    public Double getTargetQuantity() { return targetQuantity; }
    public void setTargetQuantity(Double targetQuantity) { this.targetQuantity = targetQuantity; }
    public Double getAchievedQuantity() { return achievedQuantity; }
    public void setAchievedQuantity(Double achievedQuantity) { this.achievedQuantity = achievedQuantity; }
}
