/*
 * Pages DoctorsBrandWiseRxDto rows, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorsBrandWiseRxDto;

public class DoctorBrandRxReportListResponseData extends PageResponseData<DoctorsBrandWiseRxDto> {
}
