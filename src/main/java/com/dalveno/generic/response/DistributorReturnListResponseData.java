package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

/** One page of distributor product returns. */
public class DistributorReturnListResponseData extends PageResponseData<DistributorReturnDTO> {
}
