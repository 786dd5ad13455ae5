package com.dalveno.generic.response;

public class CustomerInvoiceListResponse extends BaseResponse<CustomerInvoiceListResponseData> {
}
