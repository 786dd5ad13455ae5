package com.dalveno.generic.response;

/** The reply to the market-product sales target list. */
public class MarketProductSalesTargetListResponse extends BaseResponse<MarketProductSalesTargetListResponseData> {
}
