package com.dalveno.generic.response;

/** The server's reply to the answer paper call. */
public class ExamResultMyAnswerPaperResponse extends BaseResponse<ExamResultMyAnswerPaperResponseData> {
}
