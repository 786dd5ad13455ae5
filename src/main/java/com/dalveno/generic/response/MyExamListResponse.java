package com.dalveno.generic.response;

/** The server's reply to the user's exam schedule call. */
public class MyExamListResponse extends BaseResponse<MyExamListResponseData> {
}
