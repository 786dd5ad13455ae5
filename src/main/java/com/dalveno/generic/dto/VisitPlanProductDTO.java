package com.dalveno.generic.dto;

import java.io.Serializable;

/** A product (gift or sample) to hand over on a planned call, and how many. */
public class VisitPlanProductDTO implements Serializable {

    private ProductDTO product;
    private Integer quantity;

    public ProductDTO getProduct() { return product; }
    public Integer getQuantity() { return quantity; }
}
