package com.dalveno.generic.response;

public class BaseApproveResponse extends BaseResponse<BaseApproveResponseData> {
}
