/*
 * Pages DcrSummaryByProductDTO rows; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrSummaryByProductDTO;

public class DoctorVisitSummaryByProductResponseData extends PageResponseData<DcrSummaryByProductDTO> {
}
