/*
 * Mutable report row keyed by a market, by id and name, and a user, by id, name and code, carrying
 * an invoice count and a sales amount, each with a getter and a setter.
 */
package com.dalveno.generic.dto.salesReport;

import java.io.Serializable;

/** One market and user's sales in the report (or the report's total). */
public class MarketUserWiseSalesReportDto implements Serializable {

    /**
     * All fields are boxed or references, so a row may leave some of them null.
     */
    private Long marketId;
    private String marketName;
    private Long userId;
    private String userName;
    private String userCode;
    /**
     * invoiceCount is a whole Long while salesAmount is a Double, so the amount can hold
     * fractions.
     */
    private Long invoiceCount;
    private Double salesAmount;

    public Long getMarketId() { return marketId; }
    public void setMarketId(Long marketId) { this.marketId = marketId; }
    public String getMarketName() { return marketName; }
    public void setMarketName(String marketName) { this.marketName = marketName; }
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public Long getInvoiceCount() { return invoiceCount; }
    public void setInvoiceCount(Long invoiceCount) { this.invoiceCount = invoiceCount; }
    public Double getSalesAmount() { return salesAmount; }
    public void setSalesAmount(Double salesAmount) { this.salesAmount = salesAmount; }
}
