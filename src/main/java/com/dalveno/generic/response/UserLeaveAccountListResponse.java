/*
 * Types the BaseResponse data as UserLeaveAccountListResponseData, a page of leave accounts.
 */
package com.dalveno.generic.response;

public class UserLeaveAccountListResponse extends BaseResponse<UserLeaveAccountListResponseData> {
}
