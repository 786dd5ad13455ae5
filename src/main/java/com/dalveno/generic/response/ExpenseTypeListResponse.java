package com.dalveno.generic.response;

/** The reply to the expense type list. */
public class ExpenseTypeListResponse extends BaseResponse<ExpenseTypeListResponseData> {
}
