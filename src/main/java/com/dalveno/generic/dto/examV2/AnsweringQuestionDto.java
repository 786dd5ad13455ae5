package com.dalveno.generic.dto.examV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A question of a joined exam with its options, each marked when the user picked it. */
public class AnsweringQuestionDto implements Serializable {

    private Long id;
    private String question;
    private List<AnsweringOptionDto> answerOptions = new ArrayList<>();

    public Long getId() { return id; }
    public String getQuestion() { return question; }
    public List<AnsweringOptionDto> getAnswerOptions() { return answerOptions; }
}
