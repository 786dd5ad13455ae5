/*
 * Pages TorbeViaDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TorbeViaDTO;

public class TorbeViaListResponseData extends PageResponseData<TorbeViaDTO> {
}
