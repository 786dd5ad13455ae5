package com.dalveno.generic.response;

/** The reply to the transport list. */
public class TransportListResponse extends BaseResponse<TransportListResponseData> {
}
