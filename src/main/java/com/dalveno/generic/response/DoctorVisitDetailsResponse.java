/*
 * Reply envelope whose data part holds one DoctorVisitDTO.
 */
package com.dalveno.generic.response;

public class DoctorVisitDetailsResponse extends BaseResponse<DoctorVisitDetailsResponseData> {
}
