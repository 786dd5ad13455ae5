/*
 * Pages GalraToDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.GalraToDTO;

public class GalraToListResponseData extends PageResponseData<GalraToDTO> {
}
