/*
 * Pages SpecialDayDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialDayDTO;

public class SpecialDayListResponseData extends PageResponseData<SpecialDayDTO> {
}
