package com.dalveno.generic.dto.examV2;

import java.io.Serializable;
import java.util.List;

/** A user's answer paper of an exam: the questions with the answers given, and the score. */
public class ExamAnswerDto implements Serializable {

    private Long id;
    private Long examId;
    private Double achievedScore;
    private Double totalScore;
    private List<AnsweringQuestionDto> questionList;

    public Long getId() { return id; }
    public Long getExamId() { return examId; }
    public Double getAchievedScore() { return achievedScore; }
    public Double getTotalScore() { return totalScore; }
    public List<AnsweringQuestionDto> getQuestionList() { return questionList; }
}
