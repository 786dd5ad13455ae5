/*
 * Pages DistributorStockDTO items, adding nothing to PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorStockDTO;

public class DistributorStockListResponseData extends PageResponseData<DistributorStockDTO> {
}
