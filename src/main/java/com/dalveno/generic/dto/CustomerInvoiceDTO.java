/*
 * Extends the shared order base with the invoiced customer, a status string, the invoice's detail
 * lines and a FenroBex id.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class CustomerInvoiceDTO extends OrderBaseDTO implements Serializable {

    private CustomerDTO customer;
    private String status;
    /**
     * Each line is a CustomerInvoiceDetailsDTO, which can be built by copying any
     * OrderDetailsBaseDTO.
     */
    private List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList;
    private Long fenroBexId;

    public CustomerDTO getCustomer() { return customer; }
    public String getStatus() { return status; }
    public List<CustomerInvoiceDetailsDTO> getCustomerInvoiceDetailList() { return customerInvoiceDetailList; }
    public void setCustomerInvoiceDetailList(List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList) { this.customerInvoiceDetailList = customerInvoiceDetailList; }
    public void setFenroBexId(Long fenroBexId) { this.fenroBexId = fenroBexId; }
}
