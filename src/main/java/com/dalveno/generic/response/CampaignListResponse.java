/*
 * Binds the generic reply's data to a page of campaigns.
 */
package com.dalveno.generic.response;

public class CampaignListResponse extends BaseResponse<CampaignListResponseData> {
}
