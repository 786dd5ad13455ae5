package com.dalveno.generic.response;

/** The server's reply to the survey type list call. */
public class SurveyTypeListResponse extends BaseResponse<SurveyTypeListResponseData> {
}
