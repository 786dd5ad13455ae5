package com.dalveno.generic.response;

/** One page of distributor invoices. */
public class DistributorInvoiceListResponse extends BaseResponse<DistributorInvoiceListResponseData> {
}
