package com.dalveno.generic.response;

/** The server's reply to the exam answer list call. */
public class ExamRespondentListResponse extends BaseResponse<ExamRespondentListResponseData> {
}
