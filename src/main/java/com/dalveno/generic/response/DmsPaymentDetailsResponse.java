package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.PaymentDto;

/** The reply to a DMS payment's details: the payment. */
public class DmsPaymentDetailsResponse extends BaseResponse<PaymentDto> {
}
