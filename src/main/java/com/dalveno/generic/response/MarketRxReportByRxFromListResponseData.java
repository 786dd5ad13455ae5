/*
 * Pages MarketRxByRxFromDTO rows and adds getList as another name for the page content.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import java.util.List;

public class MarketRxReportByRxFromListResponseData extends PageResponseData<MarketRxByRxFromDTO> {

    /**
     * Delegates to getContent, so both getters read the same list.
     */
    public List<MarketRxByRxFromDTO> getList() {
        return getContent();
    }
}
