/*
 * Types the BaseResponse data as SampleStockAllocationListResponseData, a page of allocations.
 */
package com.dalveno.generic.response;

public class SampleStockAllocationListResponse extends BaseResponse<SampleStockAllocationListResponseData> {
}
