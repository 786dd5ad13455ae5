/*
 * Pages SampleStockUsageReportDTO rows through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleStockUsageReportDTO;

public class SampleStockUsageReportResponseData extends PageResponseData<SampleStockUsageReportDTO> {
}
