package com.dalveno.generic.response;

/** The micro-service's reply to an approval: whether it went through. */
public class BaseMicroServiceApproveResponse extends BaseResponse<BaseMicroServiceApproveResponseData> {
}
