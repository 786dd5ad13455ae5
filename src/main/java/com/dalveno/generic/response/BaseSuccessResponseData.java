package com.dalveno.generic.response;

public class BaseSuccessResponseData {

    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
