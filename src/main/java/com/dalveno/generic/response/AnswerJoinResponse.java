package com.dalveno.generic.response;

/** The server's reply to joining an exam. */
public class AnswerJoinResponse extends BaseResponse<AnswerJoinResponseData> {
}
