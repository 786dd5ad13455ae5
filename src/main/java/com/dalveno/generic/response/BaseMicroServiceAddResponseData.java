package com.dalveno.generic.response;

/** The data of a microservice's add reply: the new record's id. */
public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
