package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderDetailsDto;

/** The reply to an Alpha order details call. */
public class AlphaOrderDetailsResponse extends BaseResponse<AlphaOrderDetailsDto> {
}
