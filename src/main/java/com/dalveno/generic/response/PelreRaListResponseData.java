package com.dalveno.generic.response;

import com.dalveno.generic.dto.PelreRaDTO;

/** One page of TA/DA claims. */
public class PelreRaListResponseData extends PageResponseData<PelreRaDTO> {
}
