package com.dalveno.generic.retrofitServiceImpl;

/** Delivered as a result's data when a call or its reply failed. */
public class ApiException extends Exception {

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }
}
