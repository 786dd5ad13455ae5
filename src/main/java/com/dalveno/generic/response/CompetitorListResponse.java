/*
 * Binds the generic reply's data to the competitor list wrapper.
 */
package com.dalveno.generic.response;

public class CompetitorListResponse extends BaseResponse<CompetitorListResponseData> {
}
