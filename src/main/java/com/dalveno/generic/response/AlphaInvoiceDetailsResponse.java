package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.InvoiceAlphaDetailsDto;

/** The invoice details reply: the invoice. */
public class AlphaInvoiceDetailsResponse extends BaseResponse<InvoiceAlphaDetailsDto> {

    public InvoiceAlphaDetailsDto getInvoice() {
        return getData();
    }
}
