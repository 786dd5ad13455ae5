package com.dalveno.generic.response;

/** The reply to the market-wise invoice summary. */
public class MarketWiseInvoiceSummaryResponse extends BaseResponse<MarketWiseInvoiceSummaryResponseData> {
}
