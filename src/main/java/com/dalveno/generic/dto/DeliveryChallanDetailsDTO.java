/*
 * One product line of a challan, a product and its quantity, both settable. The customer and
 * distributor detail types extend it unchanged.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DeliveryChallanDetailsDTO implements Serializable {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
}
