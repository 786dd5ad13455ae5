package com.dalveno.generic.response;

/** The reply to an order summary by chemist call. */
public class OrderSummaryByChemistResponse extends BaseResponse<OrderSummaryByChemistResponseData> {
}
