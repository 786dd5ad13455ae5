package com.dalveno.generic.response;

/** The reply to an order summary by product call. */
public class OrderSummaryByProductResponse extends BaseResponse<OrderSummaryByProductResponseData> {
}
