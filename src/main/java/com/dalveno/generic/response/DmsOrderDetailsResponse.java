package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.OrderDto;

/** The reply to a DMS order details call: the order. */
public class DmsOrderDetailsResponse extends BaseResponse<OrderDto> {
}
