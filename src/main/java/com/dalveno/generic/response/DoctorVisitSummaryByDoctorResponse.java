/*
 * Reply envelope whose data part is a page of DcrSummaryByDoctorDTO rows.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByDoctorResponse extends BaseResponse<DoctorVisitSummaryByDoctorResponseData> {
}
