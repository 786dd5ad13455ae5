package com.dalveno.generic.response;

/** The server's reply to the invoice list call of a sales return. */
public class InvoiceListForSalesReturnResponse extends BaseResponse<InvoiceListForSalesReturnResponseData> {
}
