package com.dalveno.generic.dto;

import java.io.Serializable;

/** A market a site belongs to. */
public class SiteMarketDTO implements Serializable {

    private MarketDTO market;

    public void setMarket(MarketDTO market) { this.market = market; }
}
