package com.dalveno.generic.response;

/** The server's reply with users' last known locations. */
public class UserLastLocationResponse extends BaseResponse<UserLastLocationResponseData> {
}
