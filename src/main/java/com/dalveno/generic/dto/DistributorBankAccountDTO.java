package com.dalveno.generic.dto;

/** A bank account of a distributor. */
public class DistributorBankAccountDTO extends BankAccountDTO {
}
