package com.dalveno.generic.response;

import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;

/** One page of the user's daily allowance claims. */
public class SelfDaClaimListResponseData extends PageResponseData<SelfDaClaimListDTO> {
}
