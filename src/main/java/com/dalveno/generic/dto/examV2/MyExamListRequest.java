package com.dalveno.generic.dto.examV2;

/** Asks for the user's past or upcoming exams, of a market when one is chosen, only those given when asked. */
public class MyExamListRequest {

    private final boolean past;
    private final Long marketId;
    private final boolean given;

    public MyExamListRequest(boolean past) {
        this(past, null, false);
    }

    public MyExamListRequest(boolean past, Long marketId, boolean given) {
        this.past = past;
        this.marketId = marketId;
        this.given = given;
    }
}
