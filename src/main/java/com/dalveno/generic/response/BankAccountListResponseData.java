package com.dalveno.generic.response;

import com.dalveno.generic.dto.BankAccountDTO;

/** One page of bank accounts. */
public class BankAccountListResponseData extends PageResponseData<BankAccountDTO> {
}
