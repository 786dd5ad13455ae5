/*
 * Types the BaseResponse data as PrescriptionProductRxCalendarListResponseData, the product Rx
 * calendar.
 */
package com.dalveno.generic.response;

public class PrescriptionProductRxCalendarListResponse extends BaseResponse<PrescriptionProductRxCalendarListResponseData> {
}
