package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketSalesTargetDTO;

/** One page of market sales targets. */
public class MarketSalesTargetListResponseData extends PageResponseData<MarketSalesTargetDTO> {
}
