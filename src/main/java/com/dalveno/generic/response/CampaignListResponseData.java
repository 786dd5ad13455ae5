/*
 * A page of campaigns; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;

public class CampaignListResponseData extends PageResponseData<CampaignDTO> {
}
