/*
 * Pages SynoRioDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

public class SynoRioListResponseData extends PageResponseData<SynoRioDTO> {
}
