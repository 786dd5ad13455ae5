package com.dalveno.generic.response;

/** The reply to a quarter's market-product sales targets. */
public class MarketProductSalesTargetListOfQuarterResponse extends BaseResponse<MarketProductSalesTargetListOfQuarterResponseData> {
}
