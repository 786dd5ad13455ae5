package com.dalveno.generic.response;

/** A reply that only tells whether the server did what was asked. */
public class BaseSuccessResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
