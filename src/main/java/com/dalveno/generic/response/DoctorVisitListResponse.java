/*
 * Reply envelope whose data part is a page of DoctorVisitDTO items.
 */
package com.dalveno.generic.response;

public class DoctorVisitListResponse extends BaseResponse<DoctorVisitListResponseData> {
}
