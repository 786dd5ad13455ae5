/*
 * Types the BaseResponse data as UserLeaveListResponseData, a page of leaves.
 */
package com.dalveno.generic.response;

public class UserLeaveListResponse extends BaseResponse<UserLeaveListResponseData> {
}
