package com.dalveno.generic.response;

/** The reply to the connection check: any data means the server answered. */
public class CheckResponse extends BaseResponse<Object> {
}
