package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseTypeDTO;

/** The expense types. */
public class ExpenseTypeListResponseData extends PageResponseData<ExpenseTypeDTO> {
}
