/*
 * Holds a market with two counts, prescriptions and prescribers, each with a plain getter and
 * setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class MarketRxCalendarDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    /**
     * Boxed Integers, so null and 0 are distinct, and unboxing a null throws NullPointerException.
     */
    private Integer totalRxCount;
    private Integer totalPrescriberCount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public Integer getTotalRxCount() { return totalRxCount; }
    public void setTotalRxCount(Integer totalRxCount) { this.totalRxCount = totalRxCount; }
    public Integer getTotalPrescriberCount() { return totalPrescriberCount; }
    public void setTotalPrescriberCount(Integer totalPrescriberCount) { this.totalPrescriberCount = totalPrescriberCount; }
}
