package com.dalveno.generic.dto;

import java.io.Serializable;

/** One offer of a campaign: a free product and quantity, or an amount off (a percentage when isPercentage). */
public class CampaignOfferDTO implements Serializable {

    private String offerType;
    private ProductDTO product;
    private Double quantity;
    private Double amount;
    private Boolean isPercentage;

    public String getOfferType() { return offerType; }

    public ProductDTO getProduct() { return product; }

    public Double getQuantity() { return quantity; }

    public Double getAmount() { return amount; }

    public Boolean getIsPercentage() { return isPercentage; }
}
