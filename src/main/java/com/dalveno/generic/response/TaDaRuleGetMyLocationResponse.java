package com.dalveno.generic.response;

/** The reply to the user's distance-wise TA/DA rule. */
public class TaDaRuleGetMyLocationResponse extends BaseResponse<TaDaRuleGetMyLocationResponseData> {
}
