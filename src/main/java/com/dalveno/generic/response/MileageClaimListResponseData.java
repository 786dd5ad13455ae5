package com.dalveno.generic.response;

import com.dalveno.generic.dto.MileageClaimDTO;

/** One page of mileage claims. */
public class MileageClaimListResponseData extends PageResponseData<MileageClaimDTO> {
}
