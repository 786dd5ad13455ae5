/*
 * A page of AlriViaDTO entries, with paging inherited from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlriViaDTO;

public class AlriViaListResponseData extends PageResponseData<AlriViaDTO> {
}
