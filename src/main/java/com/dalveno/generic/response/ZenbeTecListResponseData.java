package com.dalveno.generic.response;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;

/** One page of gross payments. */
public class ZenbeTecListResponseData extends PageResponseData<ZenbeTecListDTO> {
}
