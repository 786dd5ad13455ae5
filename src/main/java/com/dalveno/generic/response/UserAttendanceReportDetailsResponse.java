/*
 * Types the BaseResponse data as UserAttendanceReportDetailsResponseData, one attendance report.
 */
package com.dalveno.generic.response;

public class UserAttendanceReportDetailsResponse extends BaseResponse<UserAttendanceReportDetailsResponseData> {
}
