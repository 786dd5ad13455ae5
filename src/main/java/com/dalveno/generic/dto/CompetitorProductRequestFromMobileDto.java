/*
 * Write-only request: setters fill in a new competitor product's name, trade price, competitor id
 * and brand, and no getters are declared.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A competitor product as the user adds it: name, trade price, competitor and its brand. */
public class CompetitorProductRequestFromMobileDto implements Serializable {

    private String name;
    private Double tradePrice;
    private Long competitorId;
    private Long competitorBrandId;
    /**
     * Kept beside competitorBrandId, so a brand can arrive by id, by name, or both; nothing in
     * this class says which one takes precedence.
     */
    private String competitorBrandName;

    public void setName(String name) { this.name = name; }
    public void setTradePrice(Double tradePrice) { this.tradePrice = tradePrice; }
    public void setCompetitorId(Long competitorId) { this.competitorId = competitorId; }
    public void setCompetitorBrandId(Long competitorBrandId) { this.competitorBrandId = competitorBrandId; }
    public void setCompetitorBrandName(String competitorBrandName) { this.competitorBrandName = competitorBrandName; }
}
