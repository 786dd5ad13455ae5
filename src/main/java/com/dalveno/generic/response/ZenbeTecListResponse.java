package com.dalveno.generic.response;

/** The reply to the gross payment list. */
public class ZenbeTecListResponse extends BaseResponse<ZenbeTecListResponseData> {
}
