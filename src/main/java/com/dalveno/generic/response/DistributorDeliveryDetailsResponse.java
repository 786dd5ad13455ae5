package com.dalveno.generic.response;

/** One distributor delivery challan. */
public class DistributorDeliveryDetailsResponse extends BaseResponse<DistributorDeliveryDetailsResponseData> {
}
