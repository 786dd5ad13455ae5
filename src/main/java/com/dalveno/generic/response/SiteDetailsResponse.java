/*
 * Types the BaseResponse data as SiteDetailsResponseData, one site's details.
 */
package com.dalveno.generic.response;

public class SiteDetailsResponse extends BaseResponse<SiteDetailsResponseData> {
}
