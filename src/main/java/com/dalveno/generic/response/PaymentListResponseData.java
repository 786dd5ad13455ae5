package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

/** One page of the payment list, with the statistics of all the payments the criteria keep. */
public class PaymentListResponseData extends PageResponseData<PaymentDTO> {

    private PaymentListResponseData.Stat stat;

    public PaymentListResponseData.Stat getStat() { return stat; }
    public void setStat(PaymentListResponseData.Stat stat) { this.stat = stat; }

    /** How many payments the criteria keep and what they add up to. */
    public static class Stat {
        private Long count;
        private Double totalAmount;

        public Long getCount() { return count; }
        public Double getTotalAmount() { return totalAmount; }
    }
}
