package com.dalveno.generic.response;

/** The reply to the product-wise invoice summary. */
public class ProductWiseInvoiceSummaryResponse extends BaseResponse<ProductWiseInvoiceSummaryResponseData> {
}
