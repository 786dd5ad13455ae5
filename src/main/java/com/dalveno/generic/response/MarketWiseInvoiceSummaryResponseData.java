/*
 * Mutable holder for an unpaged list of MarketWiseInvoiceSummaryDto. It implements Serializable,
 * so Java serialization succeeds only if the list and every element are serializable too.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import java.io.Serializable;
import java.util.List;

/** The market-wise invoice summary. */
public class MarketWiseInvoiceSummaryResponseData implements Serializable {

    private List<MarketWiseInvoiceSummaryDto> list;

    public List<MarketWiseInvoiceSummaryDto> getList() { return list; }
    /**
     * Replaces the whole list; null leaves the summary empty-handed for readers.
     */
    public void setList(List<MarketWiseInvoiceSummaryDto> list) { this.list = list; }
}
