package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;

/** One page of the order summary by chemist. */
public class OrderSummaryByChemistResponseData extends PageResponseData<OrderSummaryByChemistDTO> {
}
