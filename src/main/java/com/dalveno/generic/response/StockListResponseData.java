/*
 * Pages StockDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.StockDTO;

public class StockListResponseData extends PageResponseData<StockDTO> {
}
