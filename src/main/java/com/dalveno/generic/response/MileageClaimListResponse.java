package com.dalveno.generic.response;

/** The reply to the mileage claim list. */
public class MileageClaimListResponse extends BaseResponse<MileageClaimListResponseData> {
}
