package com.dalveno.generic.response;

/** The reply to a call that adds several records at once: their ids. */
public class BaseMultipleAddResponse extends BaseResponse<BaseMultipleAddResponseData> {
}
