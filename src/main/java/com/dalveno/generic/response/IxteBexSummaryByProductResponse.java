/*
 * Reply envelope whose data part is a page of IxteBexProductSummaryReportDTO rows.
 */
package com.dalveno.generic.response;

public class IxteBexSummaryByProductResponse extends BaseResponse<IxteBexSummaryByProductResponseData> {
}
