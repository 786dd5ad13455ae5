package com.dalveno.generic.response;

/** One page of distributor product returns. */
public class DistributorReturnListResponse extends BaseResponse<DistributorReturnListResponseData> {
}
