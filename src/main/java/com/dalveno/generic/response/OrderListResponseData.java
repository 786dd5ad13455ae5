package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/** One page of orders. */
public class OrderListResponseData extends PageResponseData<OrderDTO> {
}
