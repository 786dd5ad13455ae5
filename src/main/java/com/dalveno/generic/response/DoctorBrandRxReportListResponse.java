/*
 * Reply envelope whose data part is a page of DoctorsBrandWiseRxDto rows.
 */
package com.dalveno.generic.response;

public class DoctorBrandRxReportListResponse extends BaseResponse<DoctorBrandRxReportListResponseData> {
}
