package com.dalveno.generic.response;

/** The data of a reply to an approve or reject call. */
public class BaseApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
