package com.dalveno.generic.response;

/** Whether a micro-service's approval went through. */
public class BaseMicroServiceApproveResponseData {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
