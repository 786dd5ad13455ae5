package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailySalesTargetDTO;

/** One page of daily sales targets. */
public class DailySalesTargetListResponseData extends PageResponseData<DailySalesTargetDTO> {
}
