/*
 * Holds the single challan of a details reply. It has no setter, so code here can only read it.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;

/** One distributor delivery challan. */
public class DistributorDeliveryDetailsResponseData {

    private DistributorDeliveryChallanDTO distributorDeliveryChallan;

    /**
     * Returns null until a challan has been put in the field.
     */
    public DistributorDeliveryChallanDTO getDistributorDeliveryChallan() {
        return distributorDeliveryChallan;
    }
}
