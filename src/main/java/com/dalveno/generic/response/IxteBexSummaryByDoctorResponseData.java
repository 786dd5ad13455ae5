/*
 * Pages IxteBexSummaryReportDTO rows; paging fields come from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexSummaryReportDTO;

public class IxteBexSummaryByDoctorResponseData extends PageResponseData<IxteBexSummaryReportDTO> {
}
