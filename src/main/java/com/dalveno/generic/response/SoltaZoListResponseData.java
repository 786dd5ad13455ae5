/*
 * Pages SoltaZoDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SoltaZoDTO;

public class SoltaZoListResponseData extends PageResponseData<SoltaZoDTO> {
}
