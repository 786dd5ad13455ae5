/*
 * Reply envelope whose data part is a page of MarketRxCalendarDTO rows.
 */
package com.dalveno.generic.response;

public class MarketChamberRxCountListResponse extends BaseResponse<MarketChamberRxCountListResponseData> {
}
