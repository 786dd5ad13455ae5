package com.dalveno.generic.response;

/** The reply to subordinates' monthly allowances. */
public class SubordinateListMonthlyClaimExpenseResponse extends BaseResponse<SubordinateListMonthlyClaimExpenseResponseData> {
}
