/*
 * Carries one PaymentDTO for a payment details reply, with both a getter and a setter, so code can
 * fill or replace it.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;
import java.io.Serializable;

/** The payment of a details reply. */
public class PaymentDetailsResponseData implements Serializable {

    private PaymentDTO payment;

    public PaymentDTO getPayment() { return payment; }
    public void setPayment(PaymentDTO payment) { this.payment = payment; }
}
