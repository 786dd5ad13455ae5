package com.dalveno.generic.response;

/** One distributor product return. */
public class DistributorReturnDetailsResponse extends BaseResponse<DistributorReturnDetailsResponseData> {
}
