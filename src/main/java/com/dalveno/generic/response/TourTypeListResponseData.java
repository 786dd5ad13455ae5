/*
 * Pages TourTypeDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourTypeDTO;

public class TourTypeListResponseData extends PageResponseData<TourTypeDTO> {
}
