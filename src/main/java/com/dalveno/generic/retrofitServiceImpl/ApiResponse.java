package com.dalveno.generic.retrofitServiceImpl;

/** One result of a service: the data it delivers (or an ApiException) and the code of the request. */
public class ApiResponse {

    private final Object data;
    private final Integer requestCode;

    public ApiResponse(Object data, Integer requestCode) {
        this.data = data;
        this.requestCode = requestCode;
    }

    public Object getData() {
        return data;
    }

    public Integer getRequestCode() {
        return requestCode;
    }
}
