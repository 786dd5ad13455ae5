package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;

/** The server's reply to the invoice details call of a sales return: the invoice itself. */
public class InvoiceDetailsForSalesReturnResponse extends BaseResponse<InvoiceDetailsForSalesReturnDto> {

    public InvoiceDetailsForSalesReturnDto getInvoice() {
        return getData();
    }
}
