package com.dalveno.generic.response;

/** The reply to an order save or submit call. */
public class OrderAddResponse extends BaseResponse<OrderAddResponseData> {
}
