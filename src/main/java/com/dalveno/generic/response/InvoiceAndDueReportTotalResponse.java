package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;

/** The reply to the invoice and due report's totals. */
public class InvoiceAndDueReportTotalResponse extends BaseResponse<InvoiceAndDueTotal> {
}
