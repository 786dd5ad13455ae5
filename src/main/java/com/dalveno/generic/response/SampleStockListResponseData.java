/*
 * Pages SampleStockDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleStockDTO;

public class SampleStockListResponseData extends PageResponseData<SampleStockDTO> {
}
