package com.dalveno.generic.response;

/** The server's reply to a call that only tells whether it succeeded. */
public class BaseSuccessResponse extends BaseResponse<BaseSuccessResponseData> {
}
