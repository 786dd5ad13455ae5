/*
 * Nests one return under customerReturn; the list reply pages the same CustomerReturnDTO type
 * instead.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerReturnDTO;

/** One customer product return. */
public class CustomerReturnDetailsResponseData {

    private CustomerReturnDTO customerReturn;

    public CustomerReturnDTO getCustomerReturn() {
        return customerReturn;
    }
}
