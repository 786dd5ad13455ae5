/*
 * Has the same single challan field as the delivery advice data, so both replies expose
 * getCustomerDeliveryChallan in the same way.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/** One customer delivery challan. */
public class CustomerDeliveryDetailsResponseData {

    private CustomerDeliveryChallanDTO customerDeliveryChallan;

    public CustomerDeliveryChallanDTO getCustomerDeliveryChallan() {
        return customerDeliveryChallan;
    }
}
