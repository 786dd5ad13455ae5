package com.dalveno.generic.response;

/** A page of the ids of a chemist's invoices of a day. */
public class InvoiceListForSalesReturnResponseData extends PageResponseData<Long> {
}
