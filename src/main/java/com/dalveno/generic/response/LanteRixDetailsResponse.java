package com.dalveno.generic.response;

/** The reply to an expense claim's details. */
public class LanteRixDetailsResponse extends BaseResponse<LanteRixDetailsResponseData> {
}
