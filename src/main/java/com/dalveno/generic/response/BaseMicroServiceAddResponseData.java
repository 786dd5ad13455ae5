package com.dalveno.generic.response;

/** The data of a microservice's reply to an add call: the id given to the record. */
public class BaseMicroServiceAddResponseData extends BaseAddResponseData {
}
