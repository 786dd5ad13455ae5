/*
 * Binds the generic reply's data to a page of optional campaigns.
 */
package com.dalveno.generic.response;

public class AvailableOptionalSpecialCampaignResponse extends BaseResponse<AvailableOptionalSpecialCampaignResponseData> {
}
