package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A survey or an exam: its name, its questions and, for an exam, until when it may be answered. */
public class SurveyDTO implements Serializable {

    private Long id;
    private String name;
    private String examValidTo;
    private List<Object> questionList;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getExamValidTo() { return examValidTo; }
    public List<Object> getQuestionList() { return questionList; }
    public void setQuestionList(List<Object> questionList) { this.questionList = questionList; }
}
