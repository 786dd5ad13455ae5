package com.dalveno.generic.response;

/** The id of the record an add call created. */
public class BaseAddResponseData {

    private Long id;

    public Long getId() { return id; }
}
