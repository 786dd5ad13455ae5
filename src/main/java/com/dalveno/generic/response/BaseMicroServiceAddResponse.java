package com.dalveno.generic.response;

/** The server's reply to an add call of a microservice. */
public class BaseMicroServiceAddResponse extends BaseResponse<BaseMicroServiceAddResponseData> {
}
