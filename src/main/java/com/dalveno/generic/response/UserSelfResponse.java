package com.dalveno.generic.response;

/** The server's reply with the signed-in user's own record. */
public class UserSelfResponse extends BaseResponse<UserSelfResponseData> {
}
