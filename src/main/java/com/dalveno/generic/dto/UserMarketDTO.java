/*
 * Wraps a single market reference, read-only through its one getter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserMarketDTO implements Serializable {

    private MarketDTO market;

    public MarketDTO getMarket() { return market; }
}
