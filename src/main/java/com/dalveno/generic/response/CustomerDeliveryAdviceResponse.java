package com.dalveno.generic.response;

/** One customer delivery challan, as advised for the invoices to deliver. */
public class CustomerDeliveryAdviceResponse extends BaseResponse<CustomerDeliveryAdviceResponseData> {
}
