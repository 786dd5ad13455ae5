package com.dalveno.generic.dto;

/** A customer's product return: a return that also names the customer. */
public class CustomerReturnDTO extends ReturnDTO {

    private CustomerDTO customer;

    public CustomerDTO getCustomer() { return customer; }
}
