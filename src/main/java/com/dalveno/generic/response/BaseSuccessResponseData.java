package com.dalveno.generic.response;

/** Whether the call succeeded. */
public class BaseSuccessResponseData {

    private boolean success;

    public boolean getSuccess() { return success; }
}
