package com.dalveno.generic.response;

/** The server's reply to a profile image upload. */
public class UserUploadProfileImageResponse extends BaseResponse<UserUploadProfileImageResponseData> {
}
