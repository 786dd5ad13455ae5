/*
 * Types the BaseResponse data as SampleStockListResponseData, a page of sample stock.
 */
package com.dalveno.generic.response;

public class SampleStockListResponse extends BaseResponse<SampleStockListResponseData> {
}
