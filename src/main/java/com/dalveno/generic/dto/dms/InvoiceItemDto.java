/*
 * Carries one invoice line as read back from the server: the product, its per-unit and line
 * prices, discount, VAT and quantities. No setter or constructor assigns the fields, so each one
 * stays null unless it is set reflectively, and any getter may return null.
 */
package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;

/** One product line of a DMS invoice. */
public class InvoiceItemDto implements Serializable {

    private ProductDTO productDto;
    private Double unitPrice;
    private Double totalAmount;
    private Double price;
    private Double discount;
    private Double vat;
    private Double quantity;
    private Double bonus;
    /**
     * Unlike the Double quantity and bonus, totalQuantity is an Integer, so it holds only whole
     * counts.
     */
    private Integer totalQuantity;

    public ProductDTO getProductDto() { return productDto; }
    public Double getUnitPrice() { return unitPrice; }
    public Double getTotalAmount() { return totalAmount; }
    public Double getPrice() { return price; }
    public Double getDiscount() { return discount; }
    public Double getVat() { return vat; }
    public Double getQuantity() { return quantity; }
    public Double getBonus() { return bonus; }
    public Integer getTotalQuantity() { return totalQuantity; }
}
