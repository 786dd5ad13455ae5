package com.dalveno.generic.response;

/** The reply to the daily TA/DA claim list. */
public class DailyPelreRaListResponse extends BaseResponse<DailyPelreRaListResponseData> {
}
