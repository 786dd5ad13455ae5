package com.dalveno.generic.response;

/** The reply to the payment method list. */
public class PaymentMethodListResponse extends BaseResponse<PaymentMethodListResponseData> {
}
