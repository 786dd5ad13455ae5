package com.dalveno.generic.response;

/** The reply to a DMS order list call. */
public class DmsOrderListResponse extends BaseResponse<DmsOrderListResponseData> {
}
