/*
 * Pairs a product with a quantity, both readable only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class OfferProductDTO implements Serializable {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
}
