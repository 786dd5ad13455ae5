package com.dalveno.generic.response;

/** The server's reply to the exam details call. */
public class ExamDetailsResponse extends BaseResponse<ExamDetailsResponseData> {
}
