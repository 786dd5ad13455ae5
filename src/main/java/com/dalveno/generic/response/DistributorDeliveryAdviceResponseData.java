package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/** One distributor delivery challan, as advised for the invoices to deliver. */
public class DistributorDeliveryAdviceResponseData {

    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }
}
