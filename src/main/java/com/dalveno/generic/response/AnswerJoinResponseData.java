package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;

/** A joined exam: its questions, one page of them. */
public class AnswerJoinResponseData extends PageResponseData<AnsweringQuestionDto> {
}
