package com.dalveno.generic.response;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListDTO;

/** One page of orders waiting for approval. */
public class WaitingForApprovalListResponseData extends PageResponseData<WaitingForApprovalListDTO> {
}
