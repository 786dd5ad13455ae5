package com.dalveno.generic.response;

/** The server's reply with the user's credit limit. */
public class UserCreditLimitAndBookedAmountInfoResponse extends BaseResponse<UserCreditLimitAndBookedAmountInfoResponseData> {
}
