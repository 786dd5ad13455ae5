package com.dalveno.generic.response;

/** The payment method list reply. */
public class PaymentMethodListResponse extends BaseResponse<PaymentMethodListResponseData> {
}
