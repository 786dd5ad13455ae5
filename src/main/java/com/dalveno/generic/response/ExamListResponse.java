package com.dalveno.generic.response;

/** The server's reply to the exam list call. */
public class ExamListResponse extends BaseResponse<ExamListResponseData> {
}
