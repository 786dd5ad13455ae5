package com.dalveno.generic.response;

/** One page of customer invoices. */
public class CustomerInvoiceListResponse extends BaseResponse<CustomerInvoiceListResponseData> {
}
