/*
 * Binds the generic reply's data to per-market attendance summary pages.
 */
package com.dalveno.generic.response;

public class AttendanceSummaryByMarketListResponse extends BaseResponse<AttendanceSummaryByMarketListResponseData> {
}
