package com.dalveno.generic.response;

/** The reply to the chemist-wise invoice summary. */
public class ChemistWiseInvoiceSummaryResponse extends BaseResponse<ChemistWiseInvoiceSummaryResponseData> {
}
