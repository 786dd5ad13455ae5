package com.dalveno.generic.dto;

/** A bank account of the company (the organization) that payments go into. */
public class OrganizationBankAccountDTO extends BankAccountDTO {
}
