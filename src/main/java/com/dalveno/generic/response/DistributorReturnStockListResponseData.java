/*
 * Pages ReturnStockDTO items; all paging state comes from PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnStockDTO;

public class DistributorReturnStockListResponseData extends PageResponseData<ReturnStockDTO> {
}
