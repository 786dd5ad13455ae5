package com.dalveno.generic.response;

/** The reply to an add call: the new record's id. */
public class BaseAddResponse extends BaseResponse<BaseAddResponseData> {
}
