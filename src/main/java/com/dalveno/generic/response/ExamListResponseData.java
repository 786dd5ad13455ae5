package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/** A page of exams. */
public class ExamListResponseData extends PageResponseData<SurveyDTO> {
}
