/*
 * Binds the generic reply's data to a page of attendance records.
 */
package com.dalveno.generic.response;

public class AttendanceListResponse extends BaseResponse<AttendanceListResponseData> {
}
