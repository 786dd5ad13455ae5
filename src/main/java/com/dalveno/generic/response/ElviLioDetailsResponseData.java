package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

/** The answer set of a survey answer details reply. */
public class ElviLioDetailsResponseData {

    private ElviLioDTO surveyRespondent;

    public ElviLioDTO getElviLio() {
        return surveyRespondent;
    }
}
