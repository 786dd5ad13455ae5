/*
 * Reply envelope whose data part is a page of MarketDTO items.
 */
package com.dalveno.generic.response;

public class MarketListResponse extends BaseResponse<MarketListResponseData> {
}
