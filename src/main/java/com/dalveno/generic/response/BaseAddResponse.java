package com.dalveno.generic.response;

/** A reply to an add or save: the id the server gave the record. */
public class BaseAddResponse extends BaseResponse<BaseAddResponseData> {
}
