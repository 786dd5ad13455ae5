package com.dalveno.generic.dto;

import java.util.List;

/** A customer's product return: a return that also names the customer. */
public class CustomerReturnDTO extends ReturnDTO {

    private CustomerDTO customer;
    private Boolean addToMainStock;
    /** Several returns sent in one call. */
    private List<CustomerReturnDTO> list;

    public CustomerDTO getCustomer() { return customer; }
    public void setCustomer(CustomerDTO customer) { this.customer = customer; }
    public void setAddToMainStock(Boolean addToMainStock) { this.addToMainStock = addToMainStock; }
    public void setList(List<CustomerReturnDTO> list) { this.list = list; }
}
