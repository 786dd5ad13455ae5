package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/** The exam of an exam details reply. */
public class ExamDetailsResponseData {

    private SurveyDTO exam;

    public SurveyDTO getExamDetails() {
        return exam;
    }
}
