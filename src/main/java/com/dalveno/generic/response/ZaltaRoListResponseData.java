/*
 * One page of ZaltaRoDTO records, paged through PageResponseData's content and last flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoDTO;

public class ZaltaRoListResponseData extends PageResponseData<ZaltaRoDTO> {
}
