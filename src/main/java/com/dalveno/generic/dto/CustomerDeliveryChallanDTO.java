/*
 * Extends the base delivery challan with the customer it goes to, the customer invoices it covers,
 * its product lines and any customer returns. The inherited distributor field stays available
 * alongside the customer. returnList has a setter only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class CustomerDeliveryChallanDTO extends DeliveryChallanDTO implements Serializable {

    private CustomerDTO customer;
    private List<CustomerInvoiceDTO> invoiceList;
    private List<DeliveryChallanDetailsDTO> detailList;
    private List<CustomerReturnDTO> returnList;

    public CustomerDTO getCustomer() { return customer; }
    public void setCustomer(CustomerDTO customer) { this.customer = customer; }
    public List<CustomerInvoiceDTO> getInvoiceList() { return invoiceList; }
    public void setInvoiceList(List<CustomerInvoiceDTO> invoiceList) { this.invoiceList = invoiceList; }
    public List<DeliveryChallanDetailsDTO> getDetailList() { return detailList; }
    public void setDetailList(List<DeliveryChallanDetailsDTO> detailList) { this.detailList = detailList; }
    public void setReturnList(List<CustomerReturnDTO> returnList) { this.returnList = returnList; }
}
