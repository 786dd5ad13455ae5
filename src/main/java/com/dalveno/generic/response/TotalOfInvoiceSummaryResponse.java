package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;

/** The reply to the invoice summary's totals. */
public class TotalOfInvoiceSummaryResponse extends BaseResponse<TotalCountOfInvoiceSummaryDto> {
}
