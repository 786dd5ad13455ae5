package com.dalveno.generic.response;

/** One page of customer product returns. */
public class CustomerReturnListResponse extends BaseResponse<CustomerReturnListResponseData> {
}
