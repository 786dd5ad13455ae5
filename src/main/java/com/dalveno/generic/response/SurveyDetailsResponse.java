package com.dalveno.generic.response;

/** The server's reply to the survey details call. */
public class SurveyDetailsResponse extends BaseResponse<SurveyDetailsResponseData> {
}
