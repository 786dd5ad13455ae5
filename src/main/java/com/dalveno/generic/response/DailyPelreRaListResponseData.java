package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyPelreRaDTO;

/** One page of daily TA/DA claims. */
public class DailyPelreRaListResponseData extends PageResponseData<DailyPelreRaDTO> {
}
