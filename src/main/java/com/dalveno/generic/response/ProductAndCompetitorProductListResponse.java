/*
 * Types the BaseResponse data as ProductAndCompetitorProductListResponseData, a page of products.
 */
package com.dalveno.generic.response;

public class ProductAndCompetitorProductListResponse extends BaseResponse<ProductAndCompetitorProductListResponseData> {
}
