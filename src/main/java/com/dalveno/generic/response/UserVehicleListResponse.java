package com.dalveno.generic.response;

/** The server's reply with a page of users' vehicles. */
public class UserVehicleListResponse extends BaseResponse<UserVehicleListResponseData> {
}
