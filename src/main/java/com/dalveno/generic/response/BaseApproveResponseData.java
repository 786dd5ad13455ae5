package com.dalveno.generic.response;

/** The reply of an approve or reject call: whether it went through. */
public class BaseApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
