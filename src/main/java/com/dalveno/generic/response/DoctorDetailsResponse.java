/*
 * Reply envelope whose data part holds one DoctorDTO.
 */
package com.dalveno.generic.response;

public class DoctorDetailsResponse extends BaseResponse<DoctorDetailsResponseData> {
}
