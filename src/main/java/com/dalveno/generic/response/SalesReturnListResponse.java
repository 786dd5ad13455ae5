package com.dalveno.generic.response;

/** The server's reply to the sales return list call. */
public class SalesReturnListResponse extends BaseResponse<SalesReturnListResponseData> {
}
