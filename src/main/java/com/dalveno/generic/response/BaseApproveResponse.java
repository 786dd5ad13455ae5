package com.dalveno.generic.response;

/** The reply to an approve call: whether it succeeded. */
public class BaseApproveResponse extends BaseResponse<BaseApproveResponseData> {
}
