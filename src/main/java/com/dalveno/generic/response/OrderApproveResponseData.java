package com.dalveno.generic.response;

/** The reply to an order's approval or rejection: whether it was done. */
public class OrderApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return Boolean.TRUE.equals(success);
    }
}
