package com.dalveno.generic.response;

public class BaseAddResponse extends BaseResponse<BaseAddResponseData> {
}
