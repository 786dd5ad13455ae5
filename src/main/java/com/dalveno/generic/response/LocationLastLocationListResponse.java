package com.dalveno.generic.response;

/** The server's reply with a page of recorded locations. */
public class LocationLastLocationListResponse extends BaseResponse<LocationLastLocationListResponseData> {
}
