package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByProductDTO;

/** One page of the order summary by product. */
public class OrderSummaryByProductResponseData extends PageResponseData<OrderSummaryByProductDTO> {
}
