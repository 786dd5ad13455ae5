package com.dalveno.generic.response;

/** The data of an add reply: the new record's id. */
public class BaseAddResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
