/*
 * Types the BaseResponse data as StockListResponseData, a page of stock.
 */
package com.dalveno.generic.response;

public class StockListResponse extends BaseResponse<StockListResponseData> {
}
