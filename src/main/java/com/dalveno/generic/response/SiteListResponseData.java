/*
 * Pages SiteDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

public class SiteListResponseData extends PageResponseData<SiteDTO> {
}
