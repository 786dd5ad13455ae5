/*
 * Binds the generic reply's data to depot stock pages by market.
 */
package com.dalveno.generic.response;

public class DepotStockListByMarketResponse extends BaseResponse<DepotStockListByMarketResponseData> {
}
