/*
 * Holds the summary as a plain list, not a page, so it carries no paging fields; the setter stores
 * the given list reference as it is, without copying.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import java.io.Serializable;
import java.util.List;

/** The chemist-wise invoice summary. */
public class ChemistWiseInvoiceSummaryResponseData implements Serializable {

    private List<ChemistWiseInvoiceSummaryDto> list;

    public List<ChemistWiseInvoiceSummaryDto> getList() { return list; }
    public void setList(List<ChemistWiseInvoiceSummaryDto> list) { this.list = list; }
}
