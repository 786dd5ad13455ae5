/*
 * Reply envelope whose data part holds one IxteBexDTO.
 */
package com.dalveno.generic.response;

public class IxteBexDetailsResponse extends BaseResponse<IxteBexDetailsResponseData> {
}
