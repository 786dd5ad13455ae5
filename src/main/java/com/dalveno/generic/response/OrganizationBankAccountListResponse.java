package com.dalveno.generic.response;

/** The reply to the organization's bank account list. */
public class OrganizationBankAccountListResponse extends BaseResponse<OrganizationBankAccountListResponseData> {
}
