package com.dalveno.generic.response;

/** The reply to a distributor's bank account list. */
public class DistributorBankAccountListResponse extends BaseResponse<DistributorBankAccountListResponseData> {
}
