package com.dalveno.generic.response;

/** The server's reply with a page of user roles. */
public class UserRoleListResponse extends BaseResponse<UserRoleListResponseData> {
}
