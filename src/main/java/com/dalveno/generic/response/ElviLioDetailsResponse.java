package com.dalveno.generic.response;

/** The server's reply to the survey answer details call. */
public class ElviLioDetailsResponse extends BaseResponse<ElviLioDetailsResponseData> {
}
