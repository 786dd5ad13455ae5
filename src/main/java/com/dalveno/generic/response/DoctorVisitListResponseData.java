/*
 * Pages DoctorVisitDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitListResponseData extends PageResponseData<DoctorVisitDTO> {
}
