/*
 * A page of available optional special campaigns over PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;

public class AvailableOptionalSpecialCampaignResponseData extends PageResponseData<AvailableOptionalSpecialCampaignDto> {
}
