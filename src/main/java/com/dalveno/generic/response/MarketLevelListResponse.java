/*
 * Reply envelope whose data part is a list of market levels.
 */
package com.dalveno.generic.response;

public class MarketLevelListResponse extends BaseResponse<MarketLevelListResponseData> {
}
