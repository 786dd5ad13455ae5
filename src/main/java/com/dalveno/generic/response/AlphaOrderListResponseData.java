package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;

/** One page of Alpha orders. */
public class AlphaOrderListResponseData extends PageResponseData<AlphaOrderListDto> {
}
