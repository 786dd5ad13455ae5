package com.dalveno.generic.response;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalDTO;

/** The reply to the gross payments' totals. */
public class ZenbeTecTotalResponse extends BaseResponse<ZenbeTecTotalDTO> {
}
