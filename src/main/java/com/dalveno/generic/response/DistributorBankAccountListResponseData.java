package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorBankAccountDTO;

/** One page of a distributor's bank accounts. */
public class DistributorBankAccountListResponseData extends PageResponseData<DistributorBankAccountDTO> {
}
