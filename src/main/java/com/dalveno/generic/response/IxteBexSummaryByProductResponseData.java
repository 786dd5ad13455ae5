/*
 * Pages IxteBexProductSummaryReportDTO rows, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;

public class IxteBexSummaryByProductResponseData extends PageResponseData<IxteBexProductSummaryReportDTO> {
}
