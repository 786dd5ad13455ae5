/*
 * Types the BaseResponse data as PrescriptionMarketRxCalendarListResponseData, the market Rx
 * calendar.
 */
package com.dalveno.generic.response;

public class PrescriptionMarketRxCalendarListResponse extends BaseResponse<PrescriptionMarketRxCalendarListResponseData> {
}
