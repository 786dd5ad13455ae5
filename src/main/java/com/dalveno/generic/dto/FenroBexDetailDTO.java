/*
 * Adds a customer-return reference to the line fields of OrderDetailsBaseDTO, with a plain
 * constructor and one that starts from another line.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class FenroBexDetailDTO extends OrderDetailsBaseDTO implements Serializable {

    /** The customer return this line replaces. */
    private CustomerReturnDTO customerReturn;

    public void setCustomerReturn(CustomerReturnDTO customerReturn) {
        this.customerReturn = customerReturn;
    }

    public FenroBexDetailDTO() {
    }

    /**
     * Hands other to the superclass constructor; customerReturn is not taken from it and starts as
     * null.
     */
    public FenroBexDetailDTO(OrderDetailsBaseDTO other) {
        super(other);
    }
}
