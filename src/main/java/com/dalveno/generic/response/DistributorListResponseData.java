/*
 * Pages DistributorDTO items; every paging field is inherited from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;

public class DistributorListResponseData extends PageResponseData<DistributorDTO> {
}
