package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;

/** One page of payment methods. */
public class PaymentMethodListResponseData extends PageResponseData<PaymentMethodDTO> {
}
