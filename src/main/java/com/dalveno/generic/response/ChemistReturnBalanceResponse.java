package com.dalveno.generic.response;

/** The reply to a chemist's return balance. */
public class ChemistReturnBalanceResponse extends BaseResponse<ChemistReturnBalanceBalanceResponseData> {
}
