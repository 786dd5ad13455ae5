/*
 * Pages GalvaNixDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.GalvaNixDTO;

public class GalvaNixListResponseData extends PageResponseData<GalvaNixDTO> {
}
