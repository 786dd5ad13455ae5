/*
 * Holds an unpaged list of InvoiceTypeListDto, with no paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;

import java.util.List;

/** The invoice types. */
public class InvoiceTypeListResponseData {

    private List<InvoiceTypeListDto> list;

    /**
     * Returns null when no list was set.
     */
    public List<InvoiceTypeListDto> getList() {
        return list;
    }
}
