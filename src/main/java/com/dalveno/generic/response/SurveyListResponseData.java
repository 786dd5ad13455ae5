package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/** A page of surveys. */
public class SurveyListResponseData extends PageResponseData<SurveyDTO> {
}
