package com.dalveno.generic.retrofitServiceImpl;

/** Receives what a service delivers: its data, or an ApiException, under the service's request code. */
public interface ResponseListener {

    void onApiResponse(ApiResponse apiResponse);
}
