package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

public class DistributorInvoiceListResponseData extends PageResponseData<DistributorInvoiceDTO> {
}
