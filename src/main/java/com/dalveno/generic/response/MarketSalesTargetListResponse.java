package com.dalveno.generic.response;

/** The reply to the market sales target list. */
public class MarketSalesTargetListResponse extends BaseResponse<MarketSalesTargetListResponseData> {
}
