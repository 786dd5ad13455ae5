package com.dalveno.generic.response;

/** The reply to the daily sales target list. */
public class DailySalesTargetListResponse extends BaseResponse<DailySalesTargetListResponseData> {
}
