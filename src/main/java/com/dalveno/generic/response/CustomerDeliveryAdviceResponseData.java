package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/** One customer delivery challan, as advised for the invoices to deliver. */
public class CustomerDeliveryAdviceResponseData {

    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }
}
