package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

import app.paymentmethod.PaymentMethodList;

/** The payment options (methods) the server offers: the payment method list under the name the collection list calls it by. */
public class PaymentOptionsRequest extends PaymentMethodList {

    public static Integer requestKey = PaymentMethodList.requestCode;

    public PaymentOptionsRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }
}
