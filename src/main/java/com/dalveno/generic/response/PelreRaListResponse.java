package com.dalveno.generic.response;

/** The reply to the TA/DA claim list. */
public class PelreRaListResponse extends BaseResponse<PelreRaListResponseData> {
}
