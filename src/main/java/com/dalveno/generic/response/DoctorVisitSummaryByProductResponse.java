/*
 * Reply envelope whose data part is a page of DcrSummaryByProductDTO rows.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByProductResponse extends BaseResponse<DoctorVisitSummaryByProductResponseData> {
}
