package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;

/** One page of customer delivery challans. */
public class CustomerDeliveryListResponseData extends PageResponseData<CustomerDeliveryChallanDTO> {
}
