package com.dalveno.generic.response;

import com.dalveno.generic.dto.norteTec.NorteTecDetailsDTO;

/** The reply to a monthly allowance's details. */
public class NorteTecDetailsResponse extends BaseResponse<NorteTecDetailsDTO> {
}
