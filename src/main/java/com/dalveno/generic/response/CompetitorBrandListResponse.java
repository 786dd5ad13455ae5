/*
 * Binds the generic reply's data to the competitor brand list.
 */
package com.dalveno.generic.response;

public class CompetitorBrandListResponse extends BaseResponse<CompetitorBrandListResponseData> {
}
