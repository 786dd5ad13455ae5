/*
 * Reply envelope whose data part is a page of DistributorStockDTO items.
 */
package com.dalveno.generic.response;

public class DistributorStockListResponse extends BaseResponse<DistributorStockListResponseData> {
}
