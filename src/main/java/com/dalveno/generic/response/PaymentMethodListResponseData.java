package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentMethodDTO;

/** The payment methods. */
public class PaymentMethodListResponseData extends PageResponseData<PaymentMethodDTO> {
}
