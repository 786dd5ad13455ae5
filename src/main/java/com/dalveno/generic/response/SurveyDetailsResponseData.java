package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/** The survey of a details reply. */
public class SurveyDetailsResponseData {

    private SurveyDTO survey;

    public SurveyDTO getSurvey() {
        return survey;
    }
}
