package com.dalveno.generic.response;

/** The reply to the payment list. */
public class PaymentListResponse extends BaseResponse<PaymentListResponseData> {
}
