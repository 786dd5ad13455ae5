package com.dalveno.generic.response;

/** The reply to the DMS payment list. */
public class DmsPaymentListResponse extends BaseResponse<DmsPaymentListResponseData> {
}
