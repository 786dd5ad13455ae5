package com.dalveno.generic.dto.examV2;

/** Asks for the user's past or upcoming exams. */
public class MyExamListRequest {

    private final boolean past;

    public MyExamListRequest(boolean past) {
        this.past = past;
    }
}
