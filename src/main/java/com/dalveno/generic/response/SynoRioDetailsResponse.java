/*
 * Types the BaseResponse data as SynoRioDetailsResponseData, one SynoRio's details.
 */
package com.dalveno.generic.response;

public class SynoRioDetailsResponse extends BaseResponse<SynoRioDetailsResponseData> {
}
