package com.dalveno.generic.response;

import com.dalveno.generic.dto.velvaNo.DaClaimDetailsByIdDTO;

/** The reply to a daily allowance claim's details. */
public class DaClaimDetailsByIdResponse extends BaseResponse<DaClaimDetailsByIdDTO> {
}
