package com.dalveno.generic.response;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;

/** The reply to the market/user-wise sales report's total. */
public class MarketUserWiseSalesReportTotalResponse extends BaseResponse<MarketUserWiseSalesReportDto> {
}
