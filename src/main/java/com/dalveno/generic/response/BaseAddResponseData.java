package com.dalveno.generic.response;

public class BaseAddResponseData {

    private Long id;
    private boolean value;

    public Long getId() {
        return id;
    }

    /** The yes/no outcome of a call that reports one instead of an id. */
    public boolean isValue() {
        return value;
    }
}
