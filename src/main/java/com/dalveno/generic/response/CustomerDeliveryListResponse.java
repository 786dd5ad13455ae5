package com.dalveno.generic.response;

/** One page of customer delivery challans. */
public class CustomerDeliveryListResponse extends BaseResponse<CustomerDeliveryListResponseData> {
}
