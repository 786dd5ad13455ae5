/*
 * Reply envelope whose data part is a page of LeaveTypeDTO items.
 */
package com.dalveno.generic.response;

public class LeaveTypeListResponse extends BaseResponse<LeaveTypeListResponseData> {
}
