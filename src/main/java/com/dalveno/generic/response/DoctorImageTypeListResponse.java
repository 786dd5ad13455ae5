/*
 * Reply envelope whose data part is a page of DoctorImageTypeDTO items.
 */
package com.dalveno.generic.response;

public class DoctorImageTypeListResponse extends BaseResponse<DoctorImageTypeListResponseData> {
}
