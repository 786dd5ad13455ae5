/*
 * Nests one customer under a customer field, reached through getCustomer.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;

public class CustomerDetailsResponseData {

    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }
}
