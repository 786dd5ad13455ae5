package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

/** One page of market-product sales targets. */
public class MarketProductSalesTargetListResponseData extends PageResponseData<MarketProductSalesTargetDTO> {
}
