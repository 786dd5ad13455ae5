/*
 * Binds the generic reply's data to a page of product stocks.
 */
package com.dalveno.generic.response;

public class CurrentStockOfProductsListResponse extends BaseResponse<CurrentStockOfProductsListResponseData> {
}
