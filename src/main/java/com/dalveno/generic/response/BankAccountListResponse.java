package com.dalveno.generic.response;

/** The reply to the bank account list. */
public class BankAccountListResponse extends BaseResponse<BankAccountListResponseData> {
}
