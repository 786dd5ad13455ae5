package com.dalveno.generic.response;

/** One distributor delivery challan, as advised for the invoices to deliver. */
public class DistributorDeliveryAdviceResponse extends BaseResponse<DistributorDeliveryAdviceResponseData> {
}
