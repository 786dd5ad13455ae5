package com.dalveno.generic.response;

/** The server's reply to the exam answer details call. */
public class ExamRespondentDetailsResponse extends BaseResponse<ExamRespondentDetailsResponseData> {
}
