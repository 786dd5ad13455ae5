package com.dalveno.generic.response;

/** The reply to the user's daily allowance claims. */
public class SelfDaClaimListResponse extends BaseResponse<SelfDaClaimListResponseData> {
}
