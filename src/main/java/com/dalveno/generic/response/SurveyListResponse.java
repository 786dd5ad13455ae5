package com.dalveno.generic.response;

/** The server's reply to the survey list call. */
public class SurveyListResponse extends BaseResponse<SurveyListResponseData> {
}
