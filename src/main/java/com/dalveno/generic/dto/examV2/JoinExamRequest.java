package com.dalveno.generic.dto.examV2;

/** Asks to join an exam. */
public class JoinExamRequest {

    private Long examId;

    public void setExamId(Long examId) { this.examId = examId; }
}
