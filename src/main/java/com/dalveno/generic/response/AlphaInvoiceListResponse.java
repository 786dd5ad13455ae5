package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;

/** One page of Alpha invoices. */
public class AlphaInvoiceListResponse extends BaseResponse<PageResponseData<AlphaInvoiceListDto>> {
}
