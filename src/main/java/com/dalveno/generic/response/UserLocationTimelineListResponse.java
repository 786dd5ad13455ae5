package com.dalveno.generic.response;

/** The server's reply with a user's location timeline. */
public class UserLocationTimelineListResponse extends BaseResponse<UserLocationTimelineListResponseData> {
}
