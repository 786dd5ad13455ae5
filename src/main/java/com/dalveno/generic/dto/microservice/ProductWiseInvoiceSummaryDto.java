/*
 * Mutable summary row pairing a product, by id and name, with its invoiced quantity and total
 * amount, each field with a getter and a setter.
 */
package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

/** One product's invoiced quantity and amount in a period. */
public class ProductWiseInvoiceSummaryDto implements Serializable {

    private Long productId;
    private String productName;
    /**
     * Quantity is a Double, so fractional quantities fit, and it is null until set.
     */
    private Double quantity;
    /**
     * Boxed like quantity, so it is null until set.
     */
    private Double totalAmount;

    public Long getProductId() { return productId; }
    public void setProductId(Long productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
}
