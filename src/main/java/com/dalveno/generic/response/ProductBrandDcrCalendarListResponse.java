/*
 * Types the BaseResponse data as ProductBrandDcrCalendarListResponseData, the brand DCR calendar.
 */
package com.dalveno.generic.response;

public class ProductBrandDcrCalendarListResponse extends BaseResponse<ProductBrandDcrCalendarListResponseData> {
}
