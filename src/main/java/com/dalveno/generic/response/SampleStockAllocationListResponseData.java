/*
 * Pages SampleStockAllocationDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleStockAllocationDTO;

public class SampleStockAllocationListResponseData extends PageResponseData<SampleStockAllocationDTO> {
}
