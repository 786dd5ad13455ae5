/*
 * Reply envelope whose data part is a page of DoctorDTO items.
 */
package com.dalveno.generic.response;

public class DoctorListResponse extends BaseResponse<DoctorListResponseData> {
}
