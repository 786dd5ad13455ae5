package com.dalveno.generic.response;

/** A micro-service approval reply's data: whether it went through. */
public class BaseMicroServiceApproveResponseData {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
