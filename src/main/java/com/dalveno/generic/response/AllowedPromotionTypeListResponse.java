/*
 * Binds the generic reply's data to the allowed promotion type page.
 */
package com.dalveno.generic.response;

public class AllowedPromotionTypeListResponse extends BaseResponse<AllowedPromotionTypeListResponseData> {
}
