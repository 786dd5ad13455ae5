/*
 * Reply envelope whose data part is a page of DoctorVisitPlanDTO items.
 */
package com.dalveno.generic.response;

public class DoctorVisitPlanListResponse extends BaseResponse<DoctorVisitPlanListResponseData> {
}
