package com.dalveno.generic.response;

/** The server's reply to the return reason list call. */
public class ReturnReasonListResponse extends BaseResponse<ReturnReasonListResponseData> {
}
