package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class CampaignDTO implements Serializable {

    private List<CampaignOfferDTO> offerList;

    public List<CampaignOfferDTO> getOfferList() { return offerList; }
}
