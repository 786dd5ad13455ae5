/*
 * Reply envelope whose data part is a page of DoctorDesignationDTO items.
 */
package com.dalveno.generic.response;

public class DoctorDesignationListResponse extends BaseResponse<DoctorDesignationListResponseData> {
}
