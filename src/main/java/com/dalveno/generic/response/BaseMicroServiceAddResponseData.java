package com.dalveno.generic.response;

/** A micro-service's reply to an add call: the new record's id. */
public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
