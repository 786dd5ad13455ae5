package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

/** A page of survey answer sets. */
public class ElviLioListResponseData extends PageResponseData<ElviLioDTO> {
}
