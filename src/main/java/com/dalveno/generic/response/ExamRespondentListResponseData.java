package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

/** A page of exam answer sets. */
public class ExamRespondentListResponseData extends PageResponseData<ElviLioDTO> {
}
