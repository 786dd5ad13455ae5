/*
 * Holds one OrganizationDTO for the organization Android app info reply, exposed through a getter
 * only.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationDTO;

public class OrganizationAndroidAppInfoResponseData {

    private OrganizationDTO organization;

    public OrganizationDTO getOrganization() {
        return organization;
    }
}
