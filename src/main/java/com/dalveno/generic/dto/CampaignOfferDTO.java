package com.dalveno.generic.dto;

import java.io.Serializable;

public class CampaignOfferDTO implements Serializable {
}
