package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

/** One page of customer invoices. */
public class CustomerInvoiceListResponseData extends PageResponseData<CustomerInvoiceDTO> {
}
