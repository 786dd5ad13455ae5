package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

public class CustomerInvoiceListResponseData extends PageResponseData<CustomerInvoiceDTO> {
}
