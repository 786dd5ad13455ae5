/*
 * Holds an unpaged list of MarketLevelDTO; the getter returns null when the reply carried no list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.List;

public class MarketLevelListResponseData {

    private List<MarketLevelDTO> list;

    public List<MarketLevelDTO> getList() {
        return list;
    }
}
