/*
 * Wraps one MarketDTO; the getter returns null if unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

public class MarketDetailsResponseData {

    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }
}
