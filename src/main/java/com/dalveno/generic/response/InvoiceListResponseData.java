/*
 * Adds getList to the inherited paging fields as a second name for the page's InvoiceListDto
 * items.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

/** One page of DMS invoices. */
public class InvoiceListResponseData extends PageResponseData<InvoiceListDto> {

    /**
     * Delegates to getContent, so both getters read the same list.
     */
    public List<InvoiceListDto> getList() {
        return getContent();
    }
}
