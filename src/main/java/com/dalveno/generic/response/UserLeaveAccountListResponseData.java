/*
 * Pages LeaveAccountDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveAccountDTO;

public class UserLeaveAccountListResponseData extends PageResponseData<LeaveAccountDTO> {
}
