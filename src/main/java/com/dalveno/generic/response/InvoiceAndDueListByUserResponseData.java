package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;

/** One page of the invoice and due report by user. */
public class InvoiceAndDueListByUserResponseData extends PageResponseData<InvoiceAndDueByUserDto> {
}
