package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

/** One page of distributor invoices. */
public class DistributorInvoiceListResponseData extends PageResponseData<DistributorInvoiceDTO> {
}
