/*
 * Filled through setters only, it names an answer paper and a question and carries the answer to
 * that one question.
 */
package com.dalveno.generic.dto.examV2;

import java.util.List;

/** The answer given to one question of a joined exam. */
public class SubmitAnswerRequest {

    private Long examAnswerId;
    private Long questionId;
    /**
     * A List, so several picked options can be sent at once; it stays null until set.
     */
    private List<Long> optionIdList;
    private String answer;

    public void setExamAnswerId(Long examAnswerId) { this.examAnswerId = examAnswerId; }
    public void setQuestionId(Long questionId) { this.questionId = questionId; }
    public void setOptionIdList(List<Long> optionIdList) { this.optionIdList = optionIdList; }
    public void setAnswer(String answer) { this.answer = answer; }
}
