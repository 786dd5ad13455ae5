/*
 * Reply envelope whose data part is a page of ReturnStockDTO items.
 */
package com.dalveno.generic.response;

public class DistributorReturnStockListResponse extends BaseResponse<DistributorReturnStockListResponseData> {
}
