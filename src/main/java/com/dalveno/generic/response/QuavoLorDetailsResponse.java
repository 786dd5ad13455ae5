/*
 * Types the BaseResponse data as QuavoLorDetailsResponseData, one QuavoLor's details.
 */
package com.dalveno.generic.response;

public class QuavoLorDetailsResponse extends BaseResponse<QuavoLorDetailsResponseData> {
}
