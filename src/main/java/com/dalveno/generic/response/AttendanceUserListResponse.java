package com.dalveno.generic.response;

/** The reply to the attended-users call: a page of the users who gave attendance in the range. */
public class AttendanceUserListResponse extends BaseResponse<AttendanceUserListResponseData> {
}
