package com.dalveno.generic.response;

/** The server's reply with the user's subordinate roles. */
public class UseRoleSubOrdinateListResponse extends BaseResponse<UseRoleSubOrdinateListResponseData> {
}
