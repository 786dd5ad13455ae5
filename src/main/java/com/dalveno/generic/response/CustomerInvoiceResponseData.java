/*
 * Nests the single invoice under customerInvoice; the list reply uses a page of the same DTO
 * instead.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

/** One customer invoice. */
public class CustomerInvoiceResponseData {

    private CustomerInvoiceDTO customerInvoice;

    public CustomerInvoiceDTO getCustomerInvoice() {
        return customerInvoice;
    }
}
