package com.dalveno.generic.response;

/** The reply to an order details call. */
public class OrderDetailsResponse extends BaseResponse<OrderDetailsResponseData> {
}
