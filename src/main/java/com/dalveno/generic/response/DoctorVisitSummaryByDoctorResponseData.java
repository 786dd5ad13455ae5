/*
 * Pages DcrSummaryByDoctorDTO rows, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;

public class DoctorVisitSummaryByDoctorResponseData extends PageResponseData<DcrSummaryByDoctorDTO> {
}
