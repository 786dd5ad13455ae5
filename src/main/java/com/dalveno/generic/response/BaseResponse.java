package com.dalveno.generic.response;

/** The server's reply: its status and, when it succeeded, its data. */
public class BaseResponse<D> {

    private Integer statusCode;
    private String statusMessage;
    private D data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public D getData() {
        return data;
    }
}
