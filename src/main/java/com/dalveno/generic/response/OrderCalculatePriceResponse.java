package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PricePreviewDto;

/** The reply to an order price calculation: the server's pricing. */
public class OrderCalculatePriceResponse extends BaseResponse<PricePreviewDto> {
}
