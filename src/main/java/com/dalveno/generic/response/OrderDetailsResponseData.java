package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/** An order details reply's data: the order. */
public class OrderDetailsResponseData {

    private OrderDTO order;

    public OrderDTO getOrder() { return order; }
}
