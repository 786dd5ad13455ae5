package com.dalveno.generic.response;

/** The reply to subordinates' daily allowance claims. */
public class SubordinateDaClaimListResponse extends BaseResponse<SubordinateDaClaimListResponseData> {
}
