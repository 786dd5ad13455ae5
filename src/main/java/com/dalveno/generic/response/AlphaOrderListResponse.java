package com.dalveno.generic.response;

/** The reply to an Alpha order list call. */
public class AlphaOrderListResponse extends BaseResponse<AlphaOrderListResponseData> {
}
