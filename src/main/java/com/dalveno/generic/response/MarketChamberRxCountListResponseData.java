/*
 * Pages MarketRxCalendarDTO rows; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketRxCalendarDTO;

public class MarketChamberRxCountListResponseData extends PageResponseData<MarketRxCalendarDTO> {
}
