/*
 * Types the BaseResponse data as PrescriptionDetailsResponseData, one prescription's details.
 */
package com.dalveno.generic.response;

public class PrescriptionDetailsResponse extends BaseResponse<PrescriptionDetailsResponseData> {
}
