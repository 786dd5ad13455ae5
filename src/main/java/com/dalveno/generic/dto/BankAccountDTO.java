/*
 * Holds one bank account's id, bank name, branch and account number, each with a plain getter and
 * setter and no checks. DistributorBankAccountDTO extends it without adding fields, so a change
 * here reaches both.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A bank account the company takes payments into. */
public class BankAccountDTO implements Serializable {

    private Long id;
    private String bankName;
    private String branch;
    private String accountNumber;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBranch() { return branch; }
    public void setBranch(String branch) { this.branch = branch; }
    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
}
