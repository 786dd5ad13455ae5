/*
 * One order line with a readable product, quantity and subTotal; id has no accessor.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One product line of a doctor order. */
public class IxteBexDetailDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Double quantity;
    /**
     * Stored as received, not computed from quantity.
     */
    private Double subTotal;

    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
    public Double getSubTotal() { return subTotal; }
}
