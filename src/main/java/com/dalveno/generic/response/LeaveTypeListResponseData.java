/*
 * Pages LeaveTypeDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveTypeDTO;

public class LeaveTypeListResponseData extends PageResponseData<LeaveTypeDTO> {
}
