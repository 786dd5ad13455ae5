package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

/** The answer set of an exam answer details reply. */
public class ExamRespondentDetailsResponseData {

    private ElviLioDTO examRespondent;

    public ElviLioDTO getElviLio() {
        return examRespondent;
    }
}
