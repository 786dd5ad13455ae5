package com.dalveno.generic.response;

/** Whether the user has already answered the exam. */
public class UserHasAnyExamResponseData {

    private Boolean userHasAnyExam;

    public Boolean isUserHasAnyExam() {
        return userHasAnyExam;
    }
}
