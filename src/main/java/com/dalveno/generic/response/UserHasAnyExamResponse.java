package com.dalveno.generic.response;

/** The server's reply to whether the user has answered an exam. */
public class UserHasAnyExamResponse extends BaseResponse<UserHasAnyExamResponseData> {
}
