/*
 * Totals one market's invoices for a period as a count and an amount. Unlike the read-only invoice
 * DTOs, it has setters, so code can build or adjust a summary itself.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One market's invoices in a period. */
public class MarketWiseInvoiceSummaryDto implements Serializable {

    private Long marketId;
    private String marketName;
    /**
     * invoiceCount and totalAmount are boxed, so a summary can carry null instead of zero.
     */
    private Long invoiceCount;
    private Double totalAmount;

    public Long getMarketId() { return marketId; }
    public void setMarketId(Long marketId) { this.marketId = marketId; }
    public String getMarketName() { return marketName; }
    public void setMarketName(String marketName) { this.marketName = marketName; }
    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
}
