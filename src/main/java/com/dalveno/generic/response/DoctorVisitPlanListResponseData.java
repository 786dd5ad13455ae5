/*
 * Pages DoctorVisitPlanDTO items; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

public class DoctorVisitPlanListResponseData extends PageResponseData<DoctorVisitPlanDTO> {
}
