package com.dalveno.generic.response;

/** The server's reply with a page of users. */
public class UserListResponse extends BaseResponse<UserListResponseData> {
}
