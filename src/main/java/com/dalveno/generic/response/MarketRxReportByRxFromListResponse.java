/*
 * Reply envelope whose data part is a page of MarketRxByRxFromDTO rows.
 */
package com.dalveno.generic.response;

public class MarketRxReportByRxFromListResponse extends BaseResponse<MarketRxReportByRxFromListResponseData> {
}
