/*
 * A page of per-market attendance summaries, typed over PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

public class AttendanceSummaryByMarketListResponseData extends PageResponseData<AttendanceSummaryByMarketDTO> {
}
