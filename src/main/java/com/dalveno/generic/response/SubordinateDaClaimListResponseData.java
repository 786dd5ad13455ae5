package com.dalveno.generic.response;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;

/** One page of subordinates' daily allowance claims. */
public class SubordinateDaClaimListResponseData extends PageResponseData<SubordinateDaClaimListDto> {
}
