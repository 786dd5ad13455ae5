package com.dalveno.generic.response;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;

/** One page of the market/user-wise sales report. */
public class MarketUserWiseSalesReportResponseData extends PageResponseData<MarketUserWiseSalesReportDto> {
}
