package com.dalveno.generic.response;

/** The reply to the expense claim list. */
public class LanteRixListResponse extends BaseResponse<LanteRixListResponseData> {
}
