package com.dalveno.generic.response;

/** The data of a reply to an add or save call: the id the server gave the record. */
public class BaseAddResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
