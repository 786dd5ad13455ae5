/*
 * The server's reply wrapping one visit's details in BaseResponse's status envelope.
 */
package com.dalveno.generic.response;

public class VisitDetailsResponse extends BaseResponse<VisitDetailsResponseData> {
}
