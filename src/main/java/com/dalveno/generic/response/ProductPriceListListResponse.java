/*
 * Types the BaseResponse data as ProductPriceListListResponseData, a page of price lists.
 */
package com.dalveno.generic.response;

public class ProductPriceListListResponse extends BaseResponse<ProductPriceListListResponseData> {
}
