package com.dalveno.generic.response;

/** The data of a microservice add reply: the new record id. */
public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
