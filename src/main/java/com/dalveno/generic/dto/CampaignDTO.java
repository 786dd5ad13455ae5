package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A campaign as the campaign list sends it: the legacy campaign's fields plus its validity and offers. */
public class CampaignDTO extends ProductCampaignDTO implements Serializable {

    private String conditionType;
    private Double amount;
    private String validFrom;
    private String validTo;
    private List<CampaignOfferDTO> offerList;

    public String getConditionType() { return conditionType; }

    public Double getAmount() { return amount; }

    public String getValidFrom() { return validFrom; }

    public String getValidTo() { return validTo; }

    public List<CampaignOfferDTO> getOfferList() { return offerList; }
}
