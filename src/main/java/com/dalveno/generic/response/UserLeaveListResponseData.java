/*
 * Pages UserLeaveDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

public class UserLeaveListResponseData extends PageResponseData<UserLeaveDTO> {
}
