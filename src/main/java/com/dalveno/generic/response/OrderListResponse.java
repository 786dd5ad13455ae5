package com.dalveno.generic.response;

/** The reply to an order list call: one page of orders. */
public class OrderListResponse extends BaseResponse<OrderListResponseData> {
}
