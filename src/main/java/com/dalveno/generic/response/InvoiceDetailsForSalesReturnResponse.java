package com.dalveno.generic.response;

/** The reply giving one invoice for a sales return. */
public class InvoiceDetailsForSalesReturnResponse extends BaseResponse<Object> {
}
