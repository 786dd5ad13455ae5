package com.dalveno.generic.response;

/** The reply to the invoice and due report by user. */
public class InvoiceAndDueListByUserResponse extends BaseResponse<InvoiceAndDueListByUserResponseData> {
}
