package com.dalveno.generic.response;

/** The reply listing invoices a sales return can be made against. */
public class InvoiceListForSalesReturnResponse extends BaseResponse<Object> {
}
