package com.dalveno.generic.dto;

import model.PaymentMethod;

/** A payment method as the payment method list sends it. */
public class PaymentMethodDTO extends PaymentMethod {
}
