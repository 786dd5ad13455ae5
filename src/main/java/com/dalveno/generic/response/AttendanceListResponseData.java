/*
 * A page of user attendance records; adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;

public class AttendanceListResponseData extends PageResponseData<UserAttendanceDTO> {
}
