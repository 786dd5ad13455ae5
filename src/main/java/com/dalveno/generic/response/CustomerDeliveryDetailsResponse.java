package com.dalveno.generic.response;

/** One customer delivery challan. */
public class CustomerDeliveryDetailsResponse extends BaseResponse<CustomerDeliveryDetailsResponseData> {
}
