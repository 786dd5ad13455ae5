package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/** One page of distributor delivery challans. */
public class DistributorDeliveryListResponseData extends PageResponseData<DistributorDeliveryChallanDTO> {
}
