/*
 * Reply envelope whose data part holds one DistributorDTO.
 */
package com.dalveno.generic.response;

public class DistributorDetailsResponse extends BaseResponse<DistributorDetailsResponseData> {
}
