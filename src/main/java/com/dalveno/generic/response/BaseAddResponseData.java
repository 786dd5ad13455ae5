package com.dalveno.generic.response;

public class BaseAddResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
