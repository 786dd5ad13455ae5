package com.dalveno.generic.response;

/** The reply to a payment's details. */
public class PaymentDetailsResponse extends BaseResponse<PaymentDetailsResponseData> {
}
