/*
 * Extends the order base with a status, the invoice's detail lines and a primary order id; the
 * primary order id has a setter only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class DistributorInvoiceDTO extends OrderBaseDTO implements Serializable {

    private String status;
    /**
     * Lines can be built from any OrderDetailsBaseDTO through the detail copy constructor.
     */
    private List<DistributorInvoiceDetailDTO> invoiceDetailList;
    private Long primaryOrderId;

    public String getStatus() { return status; }
    public List<DistributorInvoiceDetailDTO> getInvoiceDetailList() { return invoiceDetailList; }
    public void setInvoiceDetailList(List<DistributorInvoiceDetailDTO> invoiceDetailList) { this.invoiceDetailList = invoiceDetailList; }
    public void setPrimaryOrderId(Long primaryOrderId) { this.primaryOrderId = primaryOrderId; }
}
