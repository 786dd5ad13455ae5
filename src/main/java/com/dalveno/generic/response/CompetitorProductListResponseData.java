/*
 * A page of competitor products; it adds nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

public class CompetitorProductListResponseData extends PageResponseData<CompetitorProductDTO> {
}
