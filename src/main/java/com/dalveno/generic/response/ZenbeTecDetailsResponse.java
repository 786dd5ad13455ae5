package com.dalveno.generic.response;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecDetailsDTO;

/** The reply to a gross payment's details. */
public class ZenbeTecDetailsResponse extends BaseResponse<ZenbeTecDetailsDTO> {
}
