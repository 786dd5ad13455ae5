package com.dalveno.generic.response;

import com.dalveno.generic.dto.chemist.ChemistDtoV2;

/** The micro-service's chemist details: the chemist is the data itself. */
public class ChemistDetailsV2Response extends BaseResponse<ChemistDtoV2> {
}
