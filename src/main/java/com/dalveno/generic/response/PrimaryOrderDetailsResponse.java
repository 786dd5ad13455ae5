/*
 * Types the BaseResponse data as PrimaryOrderDetailsResponseData, one primary order's details.
 */
package com.dalveno.generic.response;

public class PrimaryOrderDetailsResponse extends BaseResponse<PrimaryOrderDetailsResponseData> {
}
