package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyTypeDTO;

/** A page of survey types. */
public class SurveyTypeListResponseData extends PageResponseData<SurveyTypeDTO> {
}
