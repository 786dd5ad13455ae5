package com.dalveno.generic.response;

/** A reply that only says whether the server did what was asked. */
public class BaseSuccessResponse extends BaseResponse<BaseSuccessResponseData> {
}
