package com.dalveno.generic.response;

/** The reply to a user's visit, prescription and order counts. */
public class VisitPrescriptionAndOrderCountOfUserSummaryResponse extends BaseResponse<VisitPrescriptionAndOrderCountOfUserSummaryResponseData> {
}
