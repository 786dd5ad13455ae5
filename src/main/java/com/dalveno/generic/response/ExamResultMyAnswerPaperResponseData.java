package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;

/** The answer paper of an answer paper reply. */
public class ExamResultMyAnswerPaperResponseData {

    private ExamAnswerDto examAnswer;

    public ExamAnswerDto getExamAnswer() {
        return examAnswer;
    }
}
