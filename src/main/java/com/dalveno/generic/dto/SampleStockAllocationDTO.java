/*
 * Holds an allocation of a product with a Double quantity under an id. All three fields are read
 * through getters only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SampleStockAllocationDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Double quantity;

    public Long getId() { return id; }
    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
}
