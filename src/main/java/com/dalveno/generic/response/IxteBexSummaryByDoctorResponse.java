/*
 * Reply envelope whose data part is a page of IxteBexSummaryReportDTO rows.
 */
package com.dalveno.generic.response;

public class IxteBexSummaryByDoctorResponse extends BaseResponse<IxteBexSummaryByDoctorResponseData> {
}
