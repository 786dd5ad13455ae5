package com.dalveno.generic.response;

import java.util.List;

/** The server's reply: its status and, when it succeeded, its data. */
public class BaseResponse<D> {

    private Integer statusCode;
    private String statusMessage;
    private D data;
    private List<String> errorMessages;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public D getData() {
        return data;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }
}
