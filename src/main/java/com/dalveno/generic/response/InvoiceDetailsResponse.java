package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceDto;

/** The invoice details reply: the invoice. */
public class InvoiceDetailsResponse extends BaseResponse<InvoiceDto> {

    public InvoiceDto getInvoice() {
        return getData();
    }
}
