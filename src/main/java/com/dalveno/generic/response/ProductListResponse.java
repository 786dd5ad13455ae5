/*
 * Types the BaseResponse data as ProductListResponseData, a page of products.
 */
package com.dalveno.generic.response;

public class ProductListResponse extends BaseResponse<ProductListResponseData> {
}
