package com.dalveno.generic.response;

/** One page of distributor delivery challans. */
public class DistributorDeliveryListResponse extends BaseResponse<DistributorDeliveryListResponseData> {
}
