package com.dalveno.generic.response;

/** The server's reply to the survey answer list call. */
public class ElviLioListResponse extends BaseResponse<ElviLioListResponseData> {
}
