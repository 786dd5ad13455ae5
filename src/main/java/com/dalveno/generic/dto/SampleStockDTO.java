/*
 * Holds a product and its sample stock quantity, both read through getters.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SampleStockDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
}
