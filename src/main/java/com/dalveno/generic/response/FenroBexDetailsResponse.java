/*
 * Reply envelope whose data part holds one FenroBexDTO.
 */
package com.dalveno.generic.response;

public class FenroBexDetailsResponse extends BaseResponse<FenroBexDetailsResponseData> {
}
