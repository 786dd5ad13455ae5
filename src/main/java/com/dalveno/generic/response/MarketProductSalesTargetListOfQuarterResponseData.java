package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;

/** One page of a quarter's market-product sales targets. */
public class MarketProductSalesTargetListOfQuarterResponseData extends PageResponseData<MarketProductTargetInQuarterDTO> {
}
