package com.dalveno.generic.response;

/** The reply to the monthly TA/DA and mileage summary. */
public class LanteRixSummaryResponse extends BaseResponse<LanteRixSummaryResponseData> {
}
