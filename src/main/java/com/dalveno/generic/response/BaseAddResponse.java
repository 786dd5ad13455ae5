package com.dalveno.generic.response;

/** The server's reply to an add: the id it gave the new record. */
public class BaseAddResponse extends BaseResponse<BaseAddResponseData> {
}
