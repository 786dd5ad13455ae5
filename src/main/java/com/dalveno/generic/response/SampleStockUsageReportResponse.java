/*
 * Types the BaseResponse data as SampleStockUsageReportResponseData, a usage report page.
 */
package com.dalveno.generic.response;

public class SampleStockUsageReportResponse extends BaseResponse<SampleStockUsageReportResponseData> {
}
