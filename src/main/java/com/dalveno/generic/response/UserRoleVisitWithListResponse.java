package com.dalveno.generic.response;

/** The server's reply with the user roles of visits. */
public class UserRoleVisitWithListResponse extends BaseResponse<UserRoleVisitWithListResponseData> {
}
