package com.dalveno.generic.response;

/** One customer invoice. */
public class CustomerInvoiceResponse extends BaseResponse<CustomerInvoiceResponseData> {
}
