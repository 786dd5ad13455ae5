/*
 * Binds the generic reply's data to a page of competitor products.
 */
package com.dalveno.generic.response;

public class CompetitorProductListResponse extends BaseResponse<CompetitorProductListResponseData> {
}
