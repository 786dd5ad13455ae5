package com.dalveno.generic.response;

/** The DMS invoice list reply. */
public class InvoiceListResponse extends BaseResponse<InvoiceListResponseData> {
}
