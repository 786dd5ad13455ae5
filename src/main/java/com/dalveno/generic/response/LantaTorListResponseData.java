package com.dalveno.generic.response;

import com.dalveno.generic.dto.LantaTorDTO;

/** A page of distribution routes. */
public class LantaTorListResponseData extends PageResponseData<LantaTorDTO> {
}
