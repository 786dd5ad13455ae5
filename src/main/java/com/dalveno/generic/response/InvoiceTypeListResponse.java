package com.dalveno.generic.response;

/** The invoice type list reply. */
public class InvoiceTypeListResponse extends BaseResponse<InvoiceTypeListResponseData> {
}
