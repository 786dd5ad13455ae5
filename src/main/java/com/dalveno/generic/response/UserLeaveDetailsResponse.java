/*
 * Types the BaseResponse data as UserLeaveDetailsResponseData, one leave's details.
 */
package com.dalveno.generic.response;

public class UserLeaveDetailsResponse extends BaseResponse<UserLeaveDetailsResponseData> {
}
