/*
 * Carries the pricing of one order line: price, quantity, discount, VAT and their totals. They are
 * boxed Doubles that no method here computes or checks, so the totals agree with price and
 * quantity only if callers set them together. OrderDetailDTO and PrimaryOrderDetailDTO both extend
 * it, and the copy constructor lets one kind of line be built from another.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class OrderDetailsBaseDTO implements Serializable {

    private Boolean deleted;
    private ProductCampaignDTO campaign;
    private ProductDTO product;
    private Double price;
    private Double totalAmount;
    private Double quantity;
    private Double invoicedQuantity;
    /**
     * This is the only field with a default. A line made by the no-argument constructor starts at
     * a discount of 0.0, while every other field starts null.
     */
    private Double discount = 0.0;
    private Double vat;
    private Double subTotal;
    private Double discountTotal;
    private Double vatTotal;

    public OrderDetailsBaseDTO() {
    }

    /** A copy of the given line, field by field. */
    public OrderDetailsBaseDTO(OrderDetailsBaseDTO other) {
        this.deleted = other.deleted;
        this.campaign = other.campaign;
        this.product = other.product;
        this.price = other.price;
        this.totalAmount = other.totalAmount;
        this.quantity = other.quantity;
        this.invoicedQuantity = other.invoicedQuantity;
        this.discount = other.discount;
        this.vat = other.vat;
        this.subTotal = other.subTotal;
        this.discountTotal = other.discountTotal;
        this.vatTotal = other.vatTotal;
    }

    public Boolean getDeleted() { return deleted; }
    public void setDeleted(Boolean deleted) { this.deleted = deleted; }
    public ProductCampaignDTO getCampaign() { return campaign; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Double getPrice() { return price; }
    public void setPrice(Double price) { this.price = price; }
    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
    public Double getInvoicedQuantity() { return invoicedQuantity; }
    public Double getDiscount() { return discount; }
    public void setDiscount(Double discount) { this.discount = discount; }
    public Double getVat() { return vat; }
    public Double getSubTotal() { return subTotal; }
    public void setSubTotal(Double subTotal) { this.subTotal = subTotal; }
    public Double getDiscountTotal() { return discountTotal; }
    public void setDiscountTotal(Double discountTotal) { this.discountTotal = discountTotal; }
    public Double getVatTotal() { return vatTotal; }
    public void setVatTotal(Double vatTotal) { this.vatTotal = vatTotal; }
}
