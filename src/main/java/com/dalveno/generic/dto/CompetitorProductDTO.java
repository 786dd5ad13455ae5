/*
 * Describes one competitor product with its trade price and links to its brand and its competitor.
 * Id and name can be set; the other fields have getters only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class CompetitorProductDTO implements Serializable {

    private String name;
    private Long id;
    private String code;
    /**
     * Boxed Double, so the price can be null.
     */
    private Double tradePrice;
    private CompetitorBrandDTO competitorBrand;
    private CompetitorDTO competitor;

    public String getName() { return name; }
    public Long getId() { return id; }
    public String getCode() { return code; }
    public Double getTradePrice() { return tradePrice; }
    public CompetitorBrandDTO getCompetitorBrand() { return competitorBrand; }
    public void setName(String name) { this.name = name; }
    public void setId(Long id) { this.id = id; }
    public CompetitorDTO getCompetitor() { return competitor; }
}
