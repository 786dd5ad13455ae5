package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;

/** One page of customer product returns. */
public class CustomerReturnListResponseData extends PageResponseData<CustomerReturnDTO> {
}
