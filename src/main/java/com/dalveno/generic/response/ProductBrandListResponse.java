/*
 * Types the BaseResponse data as ProductBrandListResponseData, a page of product brands.
 */
package com.dalveno.generic.response;

public class ProductBrandListResponse extends BaseResponse<ProductBrandListResponseData> {
}
