/*
 * Pages ModularSettingsDTO records for the organization settings list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ModularSettingsDTO;

public class OrganizationSettingsListResponseData extends PageResponseData<ModularSettingsDTO> {
}
