package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;

/** The reply to an order count and amount call. */
public class DmsOrderCountAndAmountResponse extends BaseResponse<DmsOrderCountAndAmountDTO> {
}
