package com.dalveno.generic.response;

import com.dalveno.generic.dto.CreditLimitDTO;

/** The user's credit limit, with the due and booked amounts when the server gives them. */
public class UserCreditLimitAndBookedAmountInfoResponseData {

    private CreditLimitDTO creditLimit;

    public CreditLimitDTO getCreditLimit() { return creditLimit; }
}
