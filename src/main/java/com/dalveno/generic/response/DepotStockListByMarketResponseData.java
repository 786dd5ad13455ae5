/*
 * A page of depot stock entries by market over PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;

public class DepotStockListByMarketResponseData extends PageResponseData<DepotStockListByMarketDto> {
}
