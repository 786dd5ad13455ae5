/*
 * Reply envelope whose data part holds one MarketDTO.
 */
package com.dalveno.generic.response;

public class MarketDetailsResponse extends BaseResponse<MarketDetailsResponseData> {
}
