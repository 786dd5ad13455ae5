package com.dalveno.generic.response;

/** The reply to an order summary call. */
public class DmsOrderSummaryResponse extends BaseResponse<DmsOrderSummaryResponseData> {
}
