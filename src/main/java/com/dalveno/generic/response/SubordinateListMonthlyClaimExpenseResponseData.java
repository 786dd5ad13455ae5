package com.dalveno.generic.response;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;

/** One page of subordinates' monthly allowances. */
public class SubordinateListMonthlyClaimExpenseResponseData extends PageResponseData<NorteTecSubordinateDto> {
}
