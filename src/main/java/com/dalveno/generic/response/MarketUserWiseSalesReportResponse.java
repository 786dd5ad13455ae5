package com.dalveno.generic.response;

/** The reply to the market/user-wise sales report. */
public class MarketUserWiseSalesReportResponse extends BaseResponse<MarketUserWiseSalesReportResponseData> {
}
