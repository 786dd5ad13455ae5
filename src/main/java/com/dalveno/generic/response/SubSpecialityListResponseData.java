/*
 * Pages SubSpecialityDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSpecialityDTO;

public class SubSpecialityListResponseData extends PageResponseData<SubSpecialityDTO> {
}
