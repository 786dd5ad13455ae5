package com.dalveno.generic.response;

public class BaseSuccessResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
