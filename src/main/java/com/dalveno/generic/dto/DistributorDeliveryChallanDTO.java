/*
 * Extends the base challan with the distributor invoices it covers, its product lines and
 * distributor returns; the distributor itself comes from the base class. returnList has a setter
 * only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class DistributorDeliveryChallanDTO extends DeliveryChallanDTO implements Serializable {

    private List<DistributorInvoiceDTO> invoiceList;
    /**
     * The lines use the shared detail type, not the distributor subclass.
     */
    private List<DeliveryChallanDetailsDTO> detailList;
    private List<DistributorReturnDTO> returnList;

    public List<DistributorInvoiceDTO> getInvoiceList() { return invoiceList; }
    public void setInvoiceList(List<DistributorInvoiceDTO> invoiceList) { this.invoiceList = invoiceList; }
    public List<DeliveryChallanDetailsDTO> getDetailList() { return detailList; }
    public void setDetailList(List<DeliveryChallanDetailsDTO> detailList) { this.detailList = detailList; }
    public void setReturnList(List<DistributorReturnDTO> returnList) { this.returnList = returnList; }
}
