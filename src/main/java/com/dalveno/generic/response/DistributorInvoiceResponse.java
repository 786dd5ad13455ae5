package com.dalveno.generic.response;

/** One distributor invoice. */
public class DistributorInvoiceResponse extends BaseResponse<DistributorInvoiceResponseData> {
}
