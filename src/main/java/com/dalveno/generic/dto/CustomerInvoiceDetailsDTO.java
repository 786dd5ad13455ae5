/*
 * An order-detail line with its own id; the copy constructor fills only the inherited fields and
 * leaves id null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerInvoiceDetailsDTO extends OrderDetailsBaseDTO implements Serializable {

    private Long id;

    public CustomerInvoiceDetailsDTO() {
    }

    public CustomerInvoiceDetailsDTO(OrderDetailsBaseDTO other) {
        super(other);
    }

    public void setId(Long id) { this.id = id; }
}
