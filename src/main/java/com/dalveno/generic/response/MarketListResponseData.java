/*
 * Pages MarketDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

public class MarketListResponseData extends PageResponseData<MarketDTO> {
}
