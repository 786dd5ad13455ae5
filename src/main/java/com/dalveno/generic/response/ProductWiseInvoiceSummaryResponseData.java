/*
 * Holds the summary rows as one plain List of ProductWiseInvoiceSummaryDto rather than a page, so
 * there is no page number, total pages or last flag to read.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import java.io.Serializable;
import java.util.List;

/** The product-wise invoice summary. */
public class ProductWiseInvoiceSummaryResponseData implements Serializable {

    private List<ProductWiseInvoiceSummaryDto> list;

    public List<ProductWiseInvoiceSummaryDto> getList() { return list; }
    public void setList(List<ProductWiseInvoiceSummaryDto> list) { this.list = list; }
}
