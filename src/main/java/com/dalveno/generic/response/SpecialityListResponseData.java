/*
 * Pages SpecialityDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

public class SpecialityListResponseData extends PageResponseData<SpecialityDTO> {
}
