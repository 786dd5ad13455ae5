package com.dalveno.generic.response;

/** A micro-service add reply's data: the new record's id. */
public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
